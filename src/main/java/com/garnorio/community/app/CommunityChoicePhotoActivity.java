/*
 * Grid picker that combines gallery images with a camera tile and sends the chosen photos to the
 * PhotoChoiceManager singleton. loadData queries MediaStore images newest first and builds
 * photoList, with a placeholder bean at index 0 for the camera. Tapping index 0 starts the camera
 * into cameraFile with request code 10. Tapping any other index toggles that bean in
 * selectedPhotos, up to maxSelectCount. The confirm action hands every selected bean over and
 * finishes. A camera result either shows a wait dialog and schedules a delayed file check (code
 * 10), or sends the camera file alone (code 11).
 */
package com.garnorio.community.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.garnorio.pelrorel.app.base.BaseGridActivity;
import com.garnorio.pelrorel.util.CameraUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.m25258.community.adapter.PhotoChoiceAdapter;
import com.garnorio.community.bean.CommunityPhotoBean;
import com.garnorio.m25258.community.photo.PhotoChoiceManager;
import com.garnorio.m25258.community.util.CursorUtils;
import com.garnorio.m25258.community.util.ImageFileUtils;

import java.io.File;
import java.util.List;

public class CommunityChoicePhotoActivity extends BaseGridActivity
        implements com.garnorio.m25258.community.adapter.OnItemClickListener {

    /**
     * Number of photos the caller already holds, read from the "num" extra and subtracted from the
     * selection cap.
     */
    private int initialCount;
    private GridView gridView;
    private PhotoChoiceAdapter adapter;
    private List photoList;
    /**
     * Keys are grid positions into photoList and values are the selected beans, so a key is never
     * 0 (the camera tile).
     */
    private android.util.SparseArray selectedPhotos;
    int cameraRequestState;
    private File cameraFile;
    /**
     * Starts at 3 and is reduced in loadData by initialCount.
     */
    private int maxSelectCount = 3;

    void postCameraPhoto(File mediaFile) {

        // Defers the check of the camera file by 1000 ms by posting a PhotoFileChecker that holds
        // this activity and the file; the wait dialog shown in onActivityResult is up while this
        // runs.
        postDelayed(new PhotoFileChecker(this, mediaFile), 1000);
    }

    @Override
    public void initMenu() {
        super.initMenu();
        ActionbarMenuTextView menuItem;
        menuItem = (ActionbarMenuTextView) ViewUtil.inflate(context, CommunityLayoutRes.layout_actionbar_menu_text);
        menuItem.setText(StringRes.text_sure);
        addMenuItem(menuItem);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        initialCount = getIntent().getIntExtra("num", 0);
        // Example: "num" of 1 leaves room for 2 more; a value of 3 or more makes the cap 0 or
        // negative, so every selection attempt shows the limit toast.
        maxSelectCount = maxSelectCount - initialCount;
        // Created up front with a millisecond timestamp in the name, so each visit gets its own
        // target; if this returns null, tapping the camera tile does nothing.
        cameraFile = ImageFileUtils.createCameraFile(this.context, "big_avatar_" + System.currentTimeMillis());
        setTitle(StringRes.text_community_reply_phont);
        selectedPhotos = new android.util.SparseArray();
        photoList = new java.util.ArrayList();
        // Placeholder occupying index 0 so grid positions line up with photoList indices, with the
        // camera tile first.
        CommunityPhotoBean take = new CommunityPhotoBean();
        photoList.add(take);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        // Sorts by _id descending, so the most recently added images come first after the camera
        // tile.
        String sortV = "_id DESC";
        Cursor c = resolver.query(uri, null, null, null, sortV);
        while (c.moveToNext()) {
            CommunityPhotoBean photoEntity = new CommunityPhotoBean();
            // Gallery beans get position 0, while the camera-result bean built for request code 11
            // gets 1.
            photoEntity.position = 0;
            String fileId = CursorUtils.getString(c, "_id");
            // Stores a content URI per image, e.g. id "42" gives EXTERNAL_CONTENT_URI with "/42"
            // appended; the file path from the _data column goes into title.
            photoEntity.path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(fileId).build()
                    .toString();
            photoEntity.title = CursorUtils.getString(c, "_data");
            photoList.add(photoEntity);
        }
        c.close();
        adapter = new PhotoChoiceAdapter(this.context, photoList, this);
        gridView.setAdapter(adapter);
        showContent();
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.activity_community_choice_photo;
    }

    @Override
    protected void initContentViews() {
        gridView = (GridView) findViewById(CommunityIdRes.activity_community_choice_photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera leaves the grid and selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code passed to CameraUtils.takePhoto in onItemClick.
                case 10:
                    cameraRequestState = 0;
                    showDlgLoading(getString(StringRes.dlg_wait_for_camera));
                    postCameraPhoto(cameraFile);
                    break;
                case 11:
                    if (cameraFile == null) {
                        ToastUtils.showLongToast(context, StringRes.toast_photo_can_not_open);
                    } else {
                        CommunityPhotoBean photoBean = new CommunityPhotoBean();
                        photoBean.path = Uri.fromFile(cameraFile).toString();
                        photoBean.position = 1;
                        PhotoChoiceManager.getInstance().onPhotoChoice(photoBean);
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Index 0 is the camera placeholder added first in loadData.
        if (position == 0) {
            // 拍照
            if (cameraFile != null) {
                CameraUtils.takePhoto(this, cameraFile, 10);
            }
        } else if (selectedPhotos != null) {
            CommunityPhotoBean entity = (CommunityPhotoBean) photoList.get(position);
            // Toggle: a position already in the map is deselected; otherwise it is added only
            // while under the cap. Example: with a cap of 2 and positions 4 and 7 selected,
            // tapping 9 shows the toast, while tapping 4 frees a slot.
            if (selectedPhotos.get(position) != null) {
                entity.selected = false;
                selectedPhotos.delete(position);
                // The bean's selected flag is what the adapter draws, so the grid must be
                // refreshed after each change.
                adapter.notifyDataSetChanged();
            } else {
                if (selectedPhotos.size() < maxSelectCount) {
                    entity.selected = true;
                    selectedPhotos.put(position, entity);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showLongToast(context, StringRes.toast_photo_num_not_more_than_three);
                }
            }
        }
    }

    @Override
    public void onMenuAction(int menuItemId) {
        super.onMenuAction(menuItemId);
        int size = selectedPhotos.size();
        if (size == 0) {
            ToastUtils.showLongToast(context, StringRes.toast_photo_no_select);
        } else {
            CommunityPhotoBean[] photos = new CommunityPhotoBean[size];
            // SparseArray.valueAt walks keys in ascending order, so photos are delivered in grid
            // order, not in tap order.
            for (int i = 0; i < photos.length; i++) {
                CommunityPhotoBean photo = (CommunityPhotoBean) selectedPhotos.valueAt(i);
                photos[i] = photo;
            }
            PhotoChoiceManager.getInstance().onPhotoChoice(photos);
            finish();
        }
    }

    @Override
    protected void releaseContentViews() {
        // Detaches the adapter from the grid before the lists it reads are cleared, then releases
        // the adapter last.
        if (gridView != null) {
            gridView.setAdapter(null);
            gridView = null;
        }
        if (selectedPhotos != null) {
            selectedPhotos.clear();
            selectedPhotos = null;
        }
        if (photoList != null) {
            photoList.clear();
            photoList = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

}
