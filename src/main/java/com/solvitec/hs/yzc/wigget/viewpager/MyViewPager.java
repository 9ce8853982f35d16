/*
 * Endless carousel: the adapter shows n views as n+2 pages, where page 0 repeats the last view and
 * page n+1 repeats the first, and setDatas starts on page 1. When the pager settles on an edge
 * copy, onPageScrollStateChanged jumps without animation to the real page worked out in
 * onPageSelected. tv_title shows the 1-based index as k/n. MyRunnable is posted one second after
 * attach and moves one page forward only while isScroll is true. Each view is tagged with its page
 * number; the tag ties the view to its page object and lets a view that serves two pages move
 * between them.
 */
package com.solvitec.hs.yzc.wigget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cg.baseproject.utils.ListUtils;
import com.solvitec.hs.yzc.R;

import java.util.ArrayList;
import java.util.List;

public class MyViewPager extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener  {
    private ViewPager vp ;
    private Handler handler = new Handler();
    private List<View> imgs;
    private boolean isScroll = false;
    /**
     * Starts at 1 to match the "1/n" that setDatas writes, so the first selection of page 1 does
     * not rewrite the title.
     */
    private int prePosition = 1;
    /**
     * Raw page index, including the two copies; modifyPosition is the 1-based real index.
     */
    private int position;
    private int modifyPosition;
    private TextView tv_title;
    private OnItemClick onItemClick;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.vp_main,this);
        initView();
    }

    private void initView(){
        vp = (ViewPager) findViewById(R.id.vp);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }


    public void setDatas(List<View> imgs){
        // An empty or null list is ignored, and the previous adapter stays.
        if(!ListUtils.isNotEmpty(imgs))return;
        this.imgs = imgs;
        vp.setAdapter(new MyAdapter());
        // Page 1 holds the first real view, so the carousel opens on it and can still swipe back
        // onto the copy at page 0.
        vp.setCurrentItem(1);
        tv_title.setText("1/"+imgs.size());
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        vp.addOnPageChangeListener(this);
        handler.postDelayed(new MyRunnable(),1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        vp.removeOnPageChangeListener(this);
        // With isScroll false, a pending MyRunnable does nothing and does not post itself again.
        isScroll = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With 3 views, page 4 maps to 1, page 0 maps to 3, and pages 1 to 3 keep their own
        // number.
        modifyPosition = position;
        this.position = position;
        // pages 0 and size+1 are copies of the last and first views
        if(position ==imgs.size()+1){
            modifyPosition = 1;
        }else if(position == 0){
            modifyPosition = imgs.size();
        }
        // Rewrites the title only when the real index changes; the copy and its real page share an
        // index.
        if(prePosition != modifyPosition) {
            tv_title.setText(modifyPosition+"/" + imgs.size());
            prePosition = modifyPosition;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE. Jumping only after the swipe settles, with
        // smooth scroll off, swaps the copy for the real page with no visible move.
        if(state == 0){
            if(position ==0||position ==imgs.size()+1){
                vp.setCurrentItem(modifyPosition,false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Expects the clicked view's tag to be an Integer page index.
        int id = (int) view.getTag();
        vp.setCurrentItem(id);
    }

    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (isScroll){
                // From page n this reaches the copy at n+1, which the idle handler then swaps for
                // page 1.
                vp.setCurrentItem(vp.getCurrentItem()+1);
                handler.postDelayed(this,  1000);
            }

        }
    }

    private class MyAdapter  extends PagerAdapter{
        private List<View> caches = new ArrayList<>();
        @Override
        public int getCount() {
            // Two more than the view count, for the copies at each end.
            return ListUtils.getListSize(imgs)+2;
        }

        /**
         * Each page's object is its page number. With one or two views a view stands for more
         * than one page, and it belongs to the page that its tag names.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o.equals(view.getTag());
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            final int index;
            // With 3 views, page 0 uses view 2, page 4 uses view 0, and page k uses view k-1.
            if(position == 0){
                index = imgs.size()-1;
            }else if(position ==imgs.size()+1){
                index = 0;
            }else{
                index = position-1;
            }
            view = imgs.get(index);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClick != null){
                        // Passes the raw page number, not the 1-based index, and the view's string
                        // form as the item.
                        onItemClick.onItemClick(position,""+imgs.get(index));
                    }
                }
            });
            // A view that stands for another page as well moves here.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // This tag is what isViewFromObject, setPrimaryItem and destroyItem compare against
            // the page object.
            view.setTag(position);
            container.addView(view);
            return position;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The page shown takes its view back from a neighbour that shares it.
            View view = imgs.get((position + imgs.size() - 1) % imgs.size());
            // When the tag names another page, retags the view for the shown page so
            // isViewFromObject matches it, and asks the container for a new layout.
            if (!object.equals(view.getTag())) {
                view.setTag(position);
                container.requestLayout();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // (position + n - 1) % n gives the view for every page, copies included: with 3 views,
            // page 0 gives 2, page 4 gives 0 and page 2 gives 1.
            View view = imgs.get((position + imgs.size() - 1) % imgs.size());
            // Removes the view only while it still belongs to this page; a view retagged to a
            // neighbour stays in the container.
            if (object.equals(view.getTag())) {
                container.removeView(view);
            }
        }


    }

    public interface  OnItemClick{
        void onItemClick(int position,String o);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
