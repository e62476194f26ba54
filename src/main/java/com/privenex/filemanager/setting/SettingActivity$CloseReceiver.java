package com.privenex.filemanager.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SettingActivity$CloseReceiver
  extends BroadcastReceiver
{
  final SettingActivity activity;

  public SettingActivity$CloseReceiver(SettingActivity paramSettingActivity)
  {
    this.activity = paramSettingActivity;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getAction();
    if ((str != null) && (str.equals("com.privenex.polarisoffice.entbiz.gd.CLOSE")))
    {
      if ((this.activity.errorDialog != null) && (this.activity.errorDialog.isShowing()))
        this.activity.errorDialog.cancel();
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
      {
        this.activity.handleResult(31);
        this.activity.progressDialog.cancel();
      }
      if ((this.activity.confirmDialog != null) && (this.activity.confirmDialog.isShowing()))
        this.activity.confirmDialog.cancel();
      this.activity.finish();
    }
  }
}
