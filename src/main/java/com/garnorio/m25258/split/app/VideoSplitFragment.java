/*
 * Drives a horizontal, key- and touch-driven list of video entries for the split-screen activity.
 * The list starts with three fixed entries. Choosing an entry opens a video, shows the locally
 * scanned .mp4 files, or asks the bound service for a category or a page of results; those results
 * arrive through FragmentSearchCallback and ResultAppendTask. Showing local videos or a first page
 * of results pushes the old list and selection onto pageStack, and popPage restores them on back.
 * The selection is the shared static VideoSplitBean.selectedPosition, which runs from 2 to list
 * size plus 1; the list index is that value minus 2.
 */
package com.garnorio.m25258.split.app;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorel.reclyer.CustomRecyclerView;
import com.pelrorel.reclyer.InvalidateListener;
import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.util.WeakHandler;
import com.garnorio.m25258.nav.VideoLauncher;
import com.garnorio.m25258.services.VideoSplitServers;
import com.garnorio.m25258.split.DrawableRes;
import com.garnorio.m25258.split.IdRes;
import com.garnorio.m25258.split.LayoutRes;
import com.garnorio.m25258.split.StringRes;
import com.garnorio.m25258.split.adapter.OnVideoSplitHolderAction;
import com.garnorio.m25258.split.adapter.VideoSplitAdapter;
import com.garnorio.m25258.split.adapter.VideoSplitBean;
import com.garnorio.m25258.split.adapter.VideoSplitViewHolder;
import com.garnorio.m25258.split.aidl.OnVideoSplitResultStub;
import com.garnorio.m25258.split.aidl.VideoSplitAidl;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 视频播放   首页
 */
public class VideoSplitFragment extends Fragment implements View.OnKeyListener,
        InvalidateListener,
        OnVideoSplitHolderAction {
    private LinearLayoutManager layoutManager;
    private CustomRecyclerView recyclerView;
    /**
     * Set in onCreate and used as the context for toasts, binding and inflation.
     */
    Activity hostActivity;
    VideoSplitAdapter adapter;
    /**
     * The list shown now. It is created in initRecyclerView with the three fixed entries and
     * replaced in place when the page changes.
     */
    List videoBeans;
    /**
     * The local scan result, filled by SearchResultUpdateTask; it stays empty until the scan
     * delivers.
     */
    List localBeans;
    private SplitCallback activityCallback;
    /**
     * Saved SplitPageState entries keyed 0, 1, 2… in push order; the top entry is always at key
     * size()-1.
     */
    SparseArray pageStack;
    /**
     * Handler that the scan and service callbacks post their list updates to.
     */
    Handler handler;
    /**
     * AIDL proxy to the bound service; null before connection and after disconnect.
     */
    VideoSplitAidl splitService;
    /**
     * The user chose the local entry; this lets SearchResultUpdateTask show the list once the scan
     * delivers.
     */
    boolean localRequested;
    /**
     * The local scan has delivered at least once.
     */
    boolean localLoaded;

    /**
     * A split request is in flight. It blocks further loadMore calls and tells ResultAppendTask to
     * append instead of replacing.
     */
    boolean loadingMore;
    /**
     * Category and id of the current category listing, reused by loadMore for later pages.
     */
    private String category;
    private String categoryId;
    private ThumbnailCache thumbnailCache;
    /**
     * True only while a category listing is shown; loadMore does nothing otherwise.
     */
    private boolean categoryMode = false;

    /**
     * Registered with the service by FragmentServiceConnection.
     */
    OnVideoSplitResultStub serviceCallback =
            new FragmentSearchCallback(this);

    private ServiceConnection serviceConnection =
            new FragmentServiceConnection(this);

    private RecyclerView.OnScrollListener scrollListener =
            new VideoListScrollListener(this);

    public VideoSplitFragment() {
        this.localBeans = new ArrayList();
    }

    /**
     * Three fixed entries. Their id keys are matched in onHolderAction, and the 3d entry also
     * carries category "return".
     */
    private void addCategoryItems() {
        VideoSplitBean localParent = new VideoSplitBean();
        localParent.setVideoFrameLocal(DrawableRes.lion_m25258_video_split_local);
        localParent.name = getString(StringRes.text_video_split_local);
        localParent.id = "local_video";
        this.videoBeans.add(localParent);
        VideoSplitBean vrParent = new VideoSplitBean();
        vrParent.setVideoFrameLocal(DrawableRes.lion_m25258_video_split_vr);
        vrParent.name = getString(StringRes.text_video_split_VR);
        vrParent.id = "vr_video";
        this.videoBeans.add(vrParent);
        VideoSplitBean splitParent = new VideoSplitBean();
        splitParent.setVideoFrameLocal(DrawableRes.lion_m25258_video_split_3d);
        splitParent.name = getString(StringRes.text_video_split_3d);
        splitParent.id = "3d_video";
        splitParent.category = "return";
        this.videoBeans.add(splitParent);
    }

    /**
     * Pushes the current list and selectedPosition onto pageStack, then shows the scanned files
     * from position 2. With no files, only a toast shows.
     */
    final void showLocalVideos() {
        if (this.localBeans.isEmpty()) {
            ToastUtils.showLongToast(this.hostActivity, StringRes.toast_has_null_video);
        } else {
            SplitPageState state = new SplitPageState(this);
            state.pageIndex = VideoSplitBean.selectedPosition;
            state.items.addAll(this.videoBeans);
            // The key equals the current size, so the new state lands on top: with an empty stack
            // it goes to key 0.
            this.pageStack.put(this.pageStack.size(), state);
            this.videoBeans.clear();
            this.videoBeans.addAll(this.localBeans);
            // Position 2 is list index 0, the first local file.
            VideoSplitBean.selectedPosition = 2;
            this.adapter.notifyDataSetChanged();
            selectPage(true, 2);
        }
    }

    /**
     * Requests the next page of the current category. If the size is not a multiple of 10,
     * loadingMore stays true after the toast, so later calls do nothing until onHolderAction or
     * popPage clears it.
     */
    final void loadMore() {
        if (this.splitService != null && this.categoryMode && !this.loadingMore) {
            this.loadingMore = true;
            // A size that is a multiple of 10 counts as a full last page: 20 items asks for page
            // 20/10+1 = 3, while 23 items shows a no-more toast.
            if (this.videoBeans.size() % 10 == 0) {
                try {
                    this.splitService.addSplitTask(this.category, this.categoryId, this.videoBeans.size() / 10 + 1);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showLongToast(this.hostActivity, "无更多视频内容~");
            }
        }
    }

    /**
     * videoBeans is created here, so the list exists only once the view is built. The adapter,
     * scroll listener, key listener and invalidate callback are all wired to this fragment.
     */
    private void initRecyclerView(View contentView) {
        this.recyclerView =
                (CustomRecyclerView) contentView.findViewById(IdRes.layout_recycleview);
        this.videoBeans = new ArrayList();
        addCategoryItems();
        this.adapter = new VideoSplitAdapter();
        this.adapter.setBeans(this.videoBeans);
        this.adapter.setOnVideoSplitHolderAction(this);
        this.layoutManager = new LinearLayoutManager(this.hostActivity, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.recyclerView.setOnKeyListener(this);
        this.recyclerView.setOnCustomRecyclerViewAction(this);
        this.recyclerView.setFadingEdgeLength(0);
        this.recyclerView.setHorizontalFadingEdgeEnabled(false);
        // 2 is View.OVER_SCROLL_NEVER.
        ViewCompat.setOverScrollMode(this.recyclerView, 2);
    }

    /**
     * Moves the static selection to position and refreshes the old and new holders, so both redraw
     * their selected state. Out-of-range positions are ignored, which is how key navigation stops
     * at both ends: with 3 items the valid range is 2..4.
     */
    void selectPage(boolean shouldSetSelection, int position) {
        if (position >= 2 && position < this.videoBeans.size() + 2) {
            if (shouldSetSelection) {
                // Scrolls so that adapter position position-2 sits at the left edge.
                this.layoutManager.scrollToPositionWithOffset(position - 2, 0);
            }
            int previousIndex = VideoSplitBean.selectedPosition;
            VideoSplitBean.selectedPosition = position;
            refreshHolder(previousIndex);
            refreshHolder(position);
        }
    }

    /**
     * Only holders that are laid out are found; for an off-screen position the lookup gives null
     * and nothing is refreshed.
     */
    private void refreshHolder(int position) {
        RecyclerView.ViewHolder vh = this.recyclerView.findViewHolderForLayoutPosition(position);
        if ((vh instanceof VideoSplitViewHolder)) {
            ((VideoSplitViewHolder) vh).refreshSelected();
        }
    }

    /**
     * Derives the selection from the scroll state: the first visible item plus 2, or one more if
     * less than half of that item is on screen. With item 5 first visible and 40 px of its 200 px
     * showing, 100 > 40, so position 8 is selected.
     */
    void scrollToCurrent(boolean shouldSetSelection) {
        int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        View viewShown = this.layoutManager.findViewByPosition(firstVisibleItem);
        Rect win_rect = new Rect();
        viewShown.getGlobalVisibleRect(win_rect);
        int calcPosition = firstVisibleItem + 2;
        if (viewShown.getWidth() / 2 > win_rect.width()) calcPosition++;
        selectPage(shouldSetSelection, calcPosition);
    }

    /**
     * Restores the previous list and selectedPosition and returns true. Returns false when the
     * stack is empty, and the activity then handles back.
     */
    public boolean popPage() {
        boolean removed = false;
        if (this.pageStack != null) {
            // SparseArray.get with key -1 returns null, so an empty stack falls through and false
            // is returned.
            if (this.pageStack.get(this.pageStack.size() - 1) != null) {
                this.categoryMode = false;
                if (this.splitService != null) {
                    try {
                        this.splitService.requestCancel(true);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                this.loadingMore = false;
                // Clearing localRequested keeps a late local scan result from replacing the
                // restored list.
                this.localRequested = false;
                SplitPageState page = (SplitPageState) this.pageStack.get(this.pageStack.size() - 1);
                this.pageStack.remove(this.pageStack.size() - 1);
                this.videoBeans.clear();
                VideoSplitBean.selectedPosition = page.pageIndex;
                this.videoBeans.addAll(page.items);
                this.adapter.notifyDataSetChanged();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Ignores the supplied inflater and container and inflates through hostActivity, which
     * onCreate must already have set.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = ViewUtil.inflateView(hostActivity, LayoutRes.layout_recycleview);
        initRecyclerView(inflate);
        return inflate;
    }

    @Override
    public void onInvalidate() {
        if (this.activityCallback != null) {
            this.activityCallback.onDismiss();
        }
    }

    /**
     * Flags are reset first so an earlier category or local request does not carry over. Dispatch
     * tests dataType first, then id for the three fixed entries.
     */
    @Override
    public void onHolderAction(int position, VideoSplitBean dirBean) {
        this.localRequested = false;
        this.loadingMore = false;
        // The chosen position becomes the selection before any branch runs.
        selectPage(true, position);
        this.categoryMode = false;
        if ("category".equals(dirBean.dataType)) {
            try {
                this.categoryMode = true;
                this.category = dirBean.category;
                this.categoryId = dirBean.id;
                // A new category always starts at page 1; later pages come from loadMore.
                this.splitService.addSplitTask(dirBean.category, dirBean.id, 1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if ("video".equals(dirBean.dataType)) {
            // Opens the item through VideoLauncher with its name, play URL and video type.
            VideoLauncher.openVideo(this.hostActivity,
                    dirBean.name,
                    dirBean.playUrl,
                    dirBean.videoType);
        } else if ("local_video".equals(dirBean.id)) {
            this.localRequested = true;
            if (!this.localLoaded) {
                // The scan has not finished yet; localRequested makes SearchResultUpdateTask show
                // the list when it does.
                ToastUtils.showLongToast(this.hostActivity, StringRes.toast_search_local_video);
            } else {
                showLocalVideos();
            }
        } else if ("vr_video".equals(dirBean.id)) {
            if (this.splitService != null) {
                try {
                    this.splitService.getCategory("1");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if ("3d_video".equals(dirBean.id)) {
            if (this.splitService != null) {
                try {
                    this.splitService.getCategory("2");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after every branch so the activity's root view redraws.
        onInvalidate();
    }

    /**
     * Queues a bean for thumbnail generation; ignored once onDestroy has released the cache.
     */
    public void addVideoLocalBean(VideoSplitBean bean) {
        if (this.thumbnailCache != null) {
            this.thumbnailCache.addVideoLocalBean(bean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.onPageStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseApplication.onPageEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Removing pending callbacks drops list updates that were already posted.
            HandlerUtils.removeCallbacksAndMessages(this.handler);
            this.handler = null;
        }
        if (this.thumbnailCache != null) {
            this.thumbnailCache.release();
            this.thumbnailCache = null;
        }
        if (this.serviceConnection != null) {
            // Pairs with the bindService call in onCreate.
            this.hostActivity.unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }
    }

    /**
     * Order matters: the handler must exist before the scan starts, because the scan's listener
     * posts to it. pageStack and thumbnailCache are also created here, before any view exists.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = getActivity();
        this.handler = new WeakHandler(this);
        // Bound by its class: since API 21 a service intent must be explicit. Flag 1 is BIND_AUTO_CREATE.
        Intent startService = new Intent(this.hostActivity, VideoSplitServers.class);
        this.hostActivity.bindService(startService, this.serviceConnection, 1);
        this.pageStack = new SparseArray();
        this.thumbnailCache = new ThumbnailCache(this.hostActivity);
        // The local scan starts at once in the background; "local_video" becomes each scanned
        // bean's category.
        this.thumbnailCache.searchVideos(this.hostActivity, "local_video", new FragmentSearchListener(this));
    }

    /**
     * Key navigation for the list: arrows move the selection on key down, and back or select act
     * on key up.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int vkCode = keyCode;
        int dispatchKeyCode = event.getAction();
        if (dispatchKeyCode == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_DPAD_LEFT == vkCode || KeyEvent.KEYCODE_DPAD_UP == vkCode) {
                // Left and up step back one; at position 2 selectPage ignores the step, but the
                // key is still consumed.
                selectPage(true, VideoSplitBean.selectedPosition - 1);
                return true;
            }
            if (KeyEvent.KEYCODE_DPAD_RIGHT == vkCode || KeyEvent.KEYCODE_DPAD_DOWN == vkCode) {
                selectPage(true, VideoSplitBean.selectedPosition + 1);
                return true;
            }
        } else if (dispatchKeyCode == KeyEvent.ACTION_UP) {
            // Back and Y go to the activity's onBackPressed, which tries to pop a page first.
            if (KeyEvent.KEYCODE_BACK == vkCode || KeyEvent.KEYCODE_BUTTON_Y == vkCode) {
                if (this.activityCallback != null) {
                    this.activityCallback.onBackPressed();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_DPAD_CENTER == vkCode || KeyEvent.KEYCODE_BUTTON_SELECT == vkCode || KeyEvent.KEYCODE_BUTTON_X == vkCode || KeyEvent.KEYCODE_BUTTON_START == vkCode) {
                // Subtracting 2 turns the selected position back into a list index; onHolderAction
                // takes the position, as a click passes it.
                int index = VideoSplitBean.selectedPosition - 2;
                if (index >= 0 && index < this.videoBeans.size()) {
                    VideoSplitBean bean = (VideoSplitBean) this.videoBeans.get(index);
                    onHolderAction(VideoSplitBean.selectedPosition, bean);
                }
                return true;
            }
        }
        // Other keys and actions are left for the view to handle.
        return false;
    }

    /**
     * Set by the activity in onCreate and cleared in its onDestroy; callers check for null.
     */
    public void setOnVideoSplitFragmentAction(SplitCallback onVideoSplitFragmentAction) {
        this.activityCallback = onVideoSplitFragmentAction;
    }
}
