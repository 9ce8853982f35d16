/*
 * Renders one NameValue as a step item, in one of two ways. A dataType of 1 shows the name as a
 * title over an ImageGridView of image addresses. Those addresses are pulled from the value by
 * plain string splitting, not by a JSON parser. Any other dataType hides the grid and shows one
 * "name：value" line.
 */
package com.solvitec.hs.yzc.wigget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.ImageGridView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.common.model.NameValue;

import java.util.ArrayList;
import java.util.List;

public class VerticalStepItemView extends LinearLayout {
    private ImageGridView gridView;//图片展示
    private TextView titleTV;

    public VerticalStepItemView(Context context) {
        this(context, null);
    }

    public VerticalStepItemView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    private void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_vetical_stepview_item, this);
        gridView = view.findViewById(R.id.gridView);
        titleTV = view.findViewById(R.id.tv_title);

        // 批量绑定
        ButterKnife.bind(this, view);
    }


    public void setItemData(NameValue nameValue){
        // A null item leaves the view exactly as it was.
        if(nameValue!=null){
            if(nameValue.dataType==1){//图片展示
                gridView.setVisibility(VISIBLE);
                titleTV.setText(StringUtils.nullToEmpty(nameValue.name));
                String json = nameValue.value;
                if(StringUtils.isNotEmpty(json)){
                    String newJosn = json.replace("]","").replace("[","");
                    String[] newJosnArr = newJosn.split(",");
                    List<String> imageList = new ArrayList<String>();
                    for(int index =0;index<newJosnArr.length;index++){
                        if(StringUtils.indexOf(newJosnArr[index],"http")){//图片
                            String[] imgSplit = newJosnArr[index].split("http");
                            if(imgSplit==null||imgSplit.length==0){continue;}
                            // One part means "http" appears only at the very end of the piece,
                            // because split drops trailing empty strings. The whole piece is then
                            // added with "http" in front.
                            if(imgSplit.length==1){
                                imageList.add("http"+newJosnArr[index]);
                            }else{
                                // Part 0 is the text before the first "http", so the loop starts
                                // at 1 and adds the prefix back to each part that is not empty.
                                for(int i=1;i<imgSplit.length;i++){
                                    if(StringUtils.isNotEmpty(imgSplit[i])){
                                        imageList.add("http"+imgSplit[i]);
                                    }
                                }
                            }
                        }else{
                            // Pieces without "http" are passed to the grid unchanged.
                            imageList.add(newJosnArr[index]);
                        }
                    }
                    // The list is set only when the value is not empty; an empty value leaves
                    // whatever the grid showed before.
                    gridView.setImageList(imageList);
                }
            }else{//文本
                gridView.setVisibility(GONE);
                // The separator is a full-width colon, and a null name or value shows as empty
                // text.
                titleTV.setText(StringUtils.nullToEmpty(nameValue.name)+"："+StringUtils.nullToEmpty(nameValue.value));
            }
        }
    }

}
