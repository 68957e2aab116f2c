/*
 * Shows tutorial images in a ViewPager that the user moves through only with the Next button, with
 * one radio-button indicator per page. Each click advances currentPage, checks that page's
 * indicator, relabels the button to DONE on the last page and finishes past it; the cross icon
 * closes the screen at any time.
 */
package com.zalmera.drippingeffect.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.ViewPagerAdapter;

import com.zalmera.drippingeffect.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TutorialActivity extends AppCompatActivity {

    public Button nextButton;
    public LinearLayout indicators_layout;
    /**
     * Index of the page shown; the Next button moves it forward and it never goes back.
     */
    public int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(1024, 1024);
        this.getWindow().addFlags(1);
        setContentView(R.layout.activity_tutorial);

        nextButton = (Button) findViewById(R.id.button);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // pageResources is already filled here: field initializers run at construction, before
        // onCreate, even though it is declared further down.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, pageResources);
        indicators_layout = (LinearLayout) findViewById(R.id.radio_button_layout);

        // One indicator per page. Each inflated layout is a LinearLayout whose first child is the
        // RadioButton that setIndicatorChecked reads.
        for(int i = 0; i < pageResources.size(); i++) {
            LinearLayout indicatorItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.radio_button_layout, null, false);
            indicators_layout.addView(indicatorItem);
        }

        viewPager.setAdapter(viewPagerAdapter);
        // Every touch is consumed, so swipes cannot change the page and the pager stays in step
        // with currentPage.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Check first page indicator
        LinearLayout indicator = (LinearLayout) indicators_layout.getChildAt(currentPage);
        RadioButton indicatorBtn = (RadioButton) indicator.getChildAt(0);
        indicatorBtn.setChecked(true);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                currentPage++;

                // With the single page listed, the first click makes currentPage 1, which equals
                // size(), so the screen finishes without ever showing DONE.
                if(currentPage == pageResources.size() - 1) {
                    nextButton.setText("DONE");
                }

                if (currentPage < pageResources.size()) {
                    viewPager.setCurrentItem(currentPage);
                    setIndicatorChecked(currentPage, true);
                } else if(currentPage == pageResources.size()) {
                    finish();
                }
            }
        });

        ((ImageView) findViewById(R.id.icon_cross)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Drawable ids, one per page; the count sets the number of indicators and when the Next button
     * finishes.
     */
    public ArrayList<Integer> pageResources = new ArrayList<>(Arrays.asList(new Integer[] {
            R.drawable.tutorial
    }));

    /**
     * position must be an existing indicator index, since getChildAt returns null for any other.
     */
    public final void setIndicatorChecked(int position, boolean checked) {
        LinearLayout indicator = (LinearLayout) indicators_layout.getChildAt(position);
        RadioButton indicatorBtn = (RadioButton) indicator.getChildAt(0);
        indicatorBtn.setChecked(checked);
    }
}
