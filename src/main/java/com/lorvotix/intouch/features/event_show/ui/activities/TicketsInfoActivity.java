/*
 * Shows ticket information text and a purchase link taken from the launching intent's extras.
 * onCreate inflates the layout, binds the views and fills both text views. Tapping the link builds
 * a browse intent from the same link extra and starts it only when one is returned. createIntent
 * adds no extras, so the texts appear only if the caller adds EXTRA_LINK and EXTRA_INFO.
 */
package com.lorvotix.intouch.features.event_show.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.utils.CommonUtils;

public class TicketsInfoActivity extends AppCompatActivity {

    @BindView(R.id.text_link)
    TextView textLink;
    @BindView(R.id.text_tickets_info)
    TextView textTicketsInfo;



    public static Intent createIntent(Context context){
        return new Intent(context, TicketsInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets_info);
        // Binding must come after setContentView so that the views already exist.
        ButterKnife.bind(this);
        if(getIntent() !=null){
            textLink.setText(getIntent().getStringExtra("EXTRA_LINK"));
            textTicketsInfo.setText(getIntent().getStringExtra("EXTRA_INFO"));
        }
    }

    @OnClick(R.id.text_link)
    public void onClickLinkBuyTicket(){
        Intent intent = CommonUtils.createBrowseIntent(getApplicationContext(),getIntent().getStringExtra("EXTRA_LINK"));
        if(intent!=null) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.button_toolbar_back)
    public void onClickBack(){
        onBackPressed();
    }
}
