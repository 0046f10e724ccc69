/*
 * Test screen that fills three entrance views with the same generated sample data: the carousel
 * grid, the left-text strip and the left-image strip. Each view is looked up from the layout and
 * given its data once in onCreate.
 */
package com.dravator.main.mvp.ui.widget.entrance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBaseItemBean;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceBean;
import com.dravator.main.mvp.ui.widget.entrance.bean.FastEntranceItemBean;

import java.util.ArrayList;
import java.util.List;

public class FastEntranceTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_entrance_test);

        // createTestData is called once per view, so each view gets its own bean and item list
        // rather than a shared instance.
        IndicatorEntranceView view1 = findViewById(R.id.indicator_entrance_view);
        view1.setData(createTestData());

        LeftTextEntranceView view2 = findViewById(R.id.left_text_entrance_view);
        view2.setData(createTestData());

        LeftImgEntranceView view3 = findViewById(R.id.left_img_entrance_view);
        view3.setData(createTestData());
    }

    /**
     * Builds a bean of 3 rows by 4 columns with text shown and 30 items. In the indicator view
     * that gives 12 items per page and 3 pages, with the last page holding items 24 to 29.
     */
    private FastEntranceBean createTestData() {
        FastEntranceBean fastEntranceBean = new FastEntranceBean();
        fastEntranceBean.setRaw(3);
        fastEntranceBean.setColumn(4);
        fastEntranceBean.setDisplayText(true);
        List<FastEntranceBaseItemBean> entranceList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            FastEntranceItemBean itemBean = new FastEntranceItemBean();
            itemBean.setTitle("文本" + i);
            itemBean.setSubTitle("子文本" + i);
            itemBean.setImgUrl("https://img.example/sample/973d6b35d947864ff93b3a3572144aa2.jpg?x-oss-process=image/rotate,0/crop,x_0,y_60,w_1920,h_960/quality,q_80/format,jpg/resize,w_750");
            entranceList.add(itemBean);
        }
        fastEntranceBean.setEntranceList(entranceList);

        return fastEntranceBean;
    }
}
