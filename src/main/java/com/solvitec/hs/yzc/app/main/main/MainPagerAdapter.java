package com.solvitec.hs.yzc.app.main.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cg.baseproject.utils.ListUtils;
import com.solvitec.hs.yzc.base.BaseFragment;

import java.util.List;

/**
 * Serves a fixed list of fragments to a ViewPager by index; page order is the list order that the
 * caller passes in.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> dataList;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.dataList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages instead of failing.
        return ListUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from the pager within getCount, so no bounds check is made here.
        return dataList.get(position);
    }

}
