/*
 * Shows a house type image loaded from local storage and lets the user either place one measuring
 * point on it or view the placed points of several areas. The mode comes from the intent extra
 * read in getData. In make mode a tap on the image moves the passed point there, and the confirm
 * button posts it over EventBus and closes. In show mode a list of areas appears under the image,
 * and picking a value in it redraws the image with that value marked. The image view exists only
 * after Glide finishes loading, so code that touches it must allow for null before then.
 */
package com.solvitec.hs.yzc.app.measure.housetype;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.view.RecyclerEmptyView;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.base.BaseActivity;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeasureHouseTypeActivity extends BaseActivity<MeasureHouseTypePresenter> implements IMeasureHouseTypeView {

    /**
     * Mode values for the house_type_operate extra; any other value, including the -1 default,
     * leaves both the confirm button and the point list hidden.
     */
    public static final int MakeCode = 1980;
    public static final int ShowCode = 1981;

    @BindView(R.id.ll_ht)
    LinearLayout houseTypeLL;
    @BindView(R.id.rv_ht)
    RecyclerEmptyView pointRV;
    @BindView(R.id.tv_sure)
    TextView sureTV;
    @BindView(R.id.ll_show)
    LinearLayout showLL;

    private String houseTypeName;
    /**
     * Created in the Glide callback, so it stays null until an image with a positive width has
     * loaded.
     */
    private ImageClickView houseTypeIV;
    private int operateCode;
    private int position;
    private int parentsId;
    private List<AmAreaInfo> pointList;
    private AmAreaValueInfo pointInfo;

    /**
     * Holds the choice made in make mode; its pointInfo stays null until the first accepted tap,
     * which is what the confirm button checks.
     */
    private ClickPointInfo clickPointInfo = new ClickPointInfo();

    @Override
    protected MeasureHouseTypePresenter createPresenter() {
        return new MeasureHouseTypePresenter();
    }

    @Override
    protected boolean getData(Intent intent) {
        operateCode = intent.getIntExtra("house_type_operate", -1);
        houseTypeName = intent.getStringExtra("house_type");
        pointList = (List<AmAreaInfo>) intent.getSerializableExtra("pointList");
        parentsId = intent.getIntExtra("parentsId", 0);
        position = intent.getIntExtra("position", 0);
        pointInfo = (AmAreaValueInfo) intent.getSerializableExtra("amAreaValueInfo");
        // True only when a non-empty image file name was passed; the other extras may be null or
        // fall back to 0.
        return StringUtils.isNotEmpty(houseTypeName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_house_type;
    }

    @Override
    protected void initView() {
        setTitleString("户型图");
        // Both controls start hidden and only the one for the current mode is shown.
        sureTV.setVisibility(View.GONE);
        showLL.setVisibility(View.INVISIBLE);
        if (operateCode == MakeCode) {
            sureTV.setVisibility(View.VISIBLE);
        } else if (operateCode == ShowCode) {
            showLL.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_sure})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            // Posting before finish hands the tapped point, with the parent id and position from
            // the intent, to SELECT_POINT subscribers.
            if (clickPointInfo.pointInfo != null) {
                EventBus.getDefault().post(new EventMessage<>(EventBusTag.Measure.SELECT_POINT, clickPointInfo));
                finish();
            } else {
                ToastUtils.showLong("请先选择一个点~");
            }
        }
    }

    @Override
    protected void execute() {
        // The path joins the shared file directory and the file name from the intent with the
        // platform separator.
        Glide.with(this).load(AppConfig.filePath + File.separator + houseTypeName).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // A drawable with no intrinsic width can't be laid out as an image, so the
                // container is just shown and no click view is added.
                if (resource.getIntrinsicWidth() <= 0) {
                    houseTypeLL.setVisibility(View.VISIBLE);
                    return;
                }
                houseTypeIV = new ImageClickView(MeasureHouseTypeActivity.this, resource);
                // Clearing first keeps a single image view if the callback runs again.
                houseTypeLL.removeAllViews();
                houseTypeLL.addView(houseTypeIV, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                houseTypeIV.setOnClick(new ImageClickView.OnClickListenner() {
                    @Override
                    public void onClick(ImageClickView view, boolean flag, float x, float y) {
                        // Taps are ignored in show mode and when no point was passed; in make mode
                        // each tap overwrites the previous coordinates, so only the last tap is
                        // confirmed.
                        if (operateCode == MakeCode && pointInfo != null) {
                            //新增
                            pointInfo.houseTypeX = x;
                            pointInfo.houseTypeY = y;
                            houseTypeIV.setQuesInfo(pointInfo);
                            clickPointInfo.parentsPosition = parentsId;
                            clickPointInfo.position = position;
                            clickPointInfo.pointInfo = pointInfo;
                        }
                    }
                });
                houseTypeIV.setOnQuesClick(new ImageClickView.OnQuesPointClickListenner() {
                    @Override
                    public void onClick(View view, AmAreaValueInfo pointInfo) {

                    }
                });
                // In make mode the passed point is drawn at whatever coordinates it already
                // carries, before any tap.
                if (operateCode == MakeCode) {
                    //制作
                    houseTypeIV.setQuesInfo(pointInfo);
                } else if (operateCode == ShowCode) {
                    if (ListUtils.isNotEmpty(pointList)) {
                        List<AmAreaValueInfo> points = new ArrayList<>();
                        for (int i = 0; i < pointList.size(); i++) {
                            if (ListUtils.isNotEmpty(pointList.get(i).measureAreaValues)) {
                                for (int j = 0; j < pointList.get(i).measureAreaValues.size(); j++) {
                                    // Values whose houseTypeX is exactly 0.0f are left out, so
                                    // only points with a non-zero X are drawn.
                                    if (0.0f != pointList.get(i).measureAreaValues.get(j).houseTypeX) {
                                        points.add(pointList.get(i).measureAreaValues.get(j));
                                    }
                                }
                            }
                        }
                        houseTypeIV.setQuesInfo(points);
                    }
                }
            }
        });
        // The list is set up right away, without waiting for the image load.
        if (operateCode == ShowCode) {
            if (ListUtils.isNotEmpty(pointList)) {
                MeasurePointAdapter adapter = new MeasurePointAdapter(this, pointList);
                adapter.setOnPointClick(new MeasurePointAdapter.OnPointClick() {
                    @Override
                    public void onClick(View view, int groupPosition, int pointPosition) {
                        List<AmAreaValueInfo> points = new ArrayList<>();
                        for (int i = 0; i < pointList.size(); i++) {
                            if (ListUtils.isNotEmpty(pointList.get(i).measureAreaValues)) {
                                for (int j = 0; j < pointList.get(i).measureAreaValues.size(); j++) {
                                    if (0.0f != pointList.get(i).measureAreaValues.get(j).houseTypeX) {
                                        // j walks the full value list, so pointPosition matches
                                        // the adapter's index even though zero-X entries are
                                        // skipped; for example, group 1, point 2 sets isClick 1
                                        // only on value 2 of area 1 and 0 on every other drawn
                                        // value.
                                        pointList.get(i).measureAreaValues.get(j).isClick = groupPosition == i && j == pointPosition ? 1 : 0;
                                        points.add(pointList.get(i).measureAreaValues.get(j));
                                    }
                                }
                            }
                        }
                        // A pick made before the image has loaded only updates the isClick flags.
                        if (houseTypeIV != null) {
                            houseTypeIV.setQuesInfo(points);
                        }
                    }
                });
                pointRV.setAdapter(adapter);
            }
        }
    }

}
