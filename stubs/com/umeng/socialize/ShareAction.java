// Stand-in for the UMeng share SDK (not served by the registry): share() hands the link to the platform's app and reports success, or reports "没有安装应用", to the listener; open() shows a plain list with the buttons' icons as the share board; no network.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private String text;
    private UMShareListener listener;
    private ShareBoardlistener boardListener;
    private final List<SnsPlatform> boardItems = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA media : platforms) {
            SnsPlatform item = new SnsPlatform();
            // Items from platforms show the enum constant's name and no icon, where the SDK's
            // board shows each platform's own label and icon.
            item.mKeyword = item.mShowWord = media.toString();
            item.mPlatform = media;
            boardItems.add(item);
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform item = new SnsPlatform();
        int id = activity.getResources().getIdentifier(showWord, "string", activity.getPackageName());
        item.mShowWord = id != 0 ? activity.getString(id) : showWord;
        item.mKeyword = keyword;
        item.mIcon = icon;
        boardItems.add(item);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public void share() {
        // With no callback set, nothing is shared in this stub, while the SDK shares with or
        // without a callback.
        if (listener == null) return;
        listener.onStart(platform);
        if (UMShareAPI.get(activity).isInstall(activity, platform)) {
            activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(UMShareAPI.packageOf(platform))
                    .putExtra(Intent.EXTRA_TEXT, media != null ? media.toUrl() : text));
            listener.onResult(platform);
        } else {
            listener.onError(platform, new Throwable("错误码：2008 错误信息：没有安装应用"));
        }
    }

    public void open() {
        String[] words = new String[boardItems.size()];
        for (int i = 0; i < words.length; i++) words[i] = boardItems.get(i).mShowWord;
        ArrayAdapter<String> board = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_item, words) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                String icon = boardItems.get(position).mIcon;
                // A button's icon is the drawable of that name in the app, as the SDK looks it up.
                row.setCompoundDrawablesWithIntrinsicBounds(icon == null ? 0
                        : activity.getResources().getIdentifier(icon, "drawable", activity.getPackageName()), 0, 0, 0);
                return row;
            }
        };
        new AlertDialog.Builder(activity).setAdapter(board, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SnsPlatform item = boardItems.get(which);
                // Without a board listener a click does nothing here, while the SDK shares
                // straight to the chosen platform.
                if (boardListener != null) boardListener.onclick(item, item.mPlatform);
            }
        }).show();
    }
}
