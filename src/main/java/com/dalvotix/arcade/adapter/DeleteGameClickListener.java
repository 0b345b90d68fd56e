/*
 * Click handler on a My Games row's delete button that asks for confirmation in an alert dialog
 * before anything is removed. The confirm and cancel buttons get DeleteConfirmListener and
 * DeleteCancelListener, each handed this listener so it can reach the adapter.
 */
package com.dalvotix.arcade.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.dalvotix.arcade.domain.Game;

class DeleteGameClickListener implements View.OnClickListener {
    final MyGameAdapter adapter;
    private final Game game;

    DeleteGameClickListener(MyGameAdapter adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.context).setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("删除后,游戏需重新下载.是否继续删除?").setPositiveButton("确定", new DeleteConfirmListener(this, game))
                .setNegativeButton("取消", new DeleteCancelListener(this)).create().show();
    }
}
