/*
 * Shows a login dialog that the user cannot cancel, with two options that pass the login to
 * YYBHelper. One option calls yybLoginByQQ and the other calls yybLoginByWx. A tap does not close
 * the dialog.
 */
package com.drametor.gamesdk.channel.yyb.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.drametor.gamesdk.channel.yyb.YYBHelper;
import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.MappingDerUtil;

public class YYBLoginDialog extends BaseDialog implements View.OnClickListener {

    private final Activity mActivity;

    public YYBLoginDialog(Activity context) {
        super(context, MappingDerUtil.getResource(context, "style", "yw_common_dialog"));
        this.mActivity = context;
    }

    private void initView() {
        findViewById(MappingDerUtil.getResource(mActivity,"id","yw_tv_qq_login")).setOnClickListener(this);
        findViewById(MappingDerUtil.getResource(mActivity,"id","yw_tv_wx_login")).setOnClickListener(this);
    }

    /**
     * View ids are resolved by name at run time, so they are compared with if/else rather than a
     * switch on constants. Taps on any other view do nothing.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==MappingDerUtil.getResource(mActivity,"id","yw_tv_qq_login")){
            YYBHelper.getInstance().yybLoginByQQ();
        }else if(v.getId()==MappingDerUtil.getResource(mActivity,"id","yw_tv_wx_login")){
            YYBHelper.getInstance().yybLoginByWx();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(CommonUtils.isHorizontalScreen(getContext())){
            setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_yyb_dialog_login"));
        }else{
            setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_yyb_dialog_login"));
        }
        // Back cannot close the dialog, so it stays until code dismisses it.
        setCancelable(false);
        initView();
    }
}
