/*
 * Adds a pull-down refresh header to a ListView. The header is hidden above the first row by a
 * negative top padding of pullThreshold. onScroll keeps the first visible position, and
 * onTouchEvent, only while the list is at its top, turns the drag distance into one of four
 * states. updateHeaderByState draws each state. Releasing past the threshold enters REFRESHING and
 * calls the RefreshListener, and the caller must then call onRefreshComplete to hide the header
 * again.
 */
package com.elrevia.wenchang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;

import java.util.Date;

import unnamed.RefreshListener;

public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

  private static final String TAG = "PullRefreshListView";

  /**
   * Drag distance in pixels that switches to release-to-refresh, 200 dp scaled by screen density.
   * It is also the height by which the header is hidden. At density 2 it is 400.
   */
  private int pullThreshold;

  private LayoutInflater inflater;

  private LinearLayout headerView;
  private TextView tipsTextView;
  private TextView lastUpdatedTextView;
  private ImageView arrowImageView;
  private ProgressBar progressBar;

  private RotateAnimation flipAnimation;
  private RotateAnimation reverseFlipAnimation;

  private int headerWidth;
  /**
   * Latest first visible position from onScroll. A drag origin is recorded only while this is 0,
   * the top of the list.
   */
  private int firstVisibleItem;


  private static final int RELEASE_To_REFRESH = 0;

  private static final int PULL_To_REFRESH = 1;

  private static final int REFRESHING = 2;

  private static final int DONE = 3;

  private int state;

  /**
   * Set when a drag passes the threshold, so that falling back to pull-to-refresh plays the
   * reverse arrow flip once. Cleared on release.
   */
  private boolean isBack;

  public RefreshListener refreshListener;

  /**
   * Whether startY holds the origin of the current gesture. It is cleared on ACTION_UP so each
   * gesture records its own origin.
   */
  private boolean isRecorded;

  public PullRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    inflater = LayoutInflater.from(context);
    headerView = (LinearLayout) inflater.inflate(R.layout.head, null);

    arrowImageView =
        (ImageView) headerView.findViewById(R.id.head_arrowImageView);
    arrowImageView.setMinimumWidth(50);
    arrowImageView.setMinimumHeight(50);
    progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
    tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
    lastUpdatedTextView =
        (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

    measureView(headerView);
    float density = context.getResources().getDisplayMetrics().density;
    pullThreshold = (int) (200 * density);
    headerWidth = headerView.getMeasuredWidth();


    // Negative top padding equal to the threshold pushes the header out of sight. DONE restores
    // this same value.
    headerView.setPadding(0, -1 * pullThreshold, 0, 0);
    headerView.invalidate();

    addHeaderView(headerView);
    setOnScrollListener(this);
    state = DONE;

    // Turns the arrow 180 degrees about its centre in 250 ms. fillAfter keeps it turned until the
    // reverse animation or clearAnimation.
    flipAnimation =
        new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    flipAnimation.setInterpolator(new LinearInterpolator());
    flipAnimation.setDuration(250);
    flipAnimation.setFillAfter(true);
    reverseFlipAnimation =
        new RotateAnimation(-180, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    reverseFlipAnimation.setInterpolator(new LinearInterpolator());
    reverseFlipAnimation.setDuration(250);
    reverseFlipAnimation.setFillAfter(true);
  }

  /**
   * Measures a view that has no parent. Width falls back to fill-parent, a positive fixed height
   * is used exactly, and any other height is unbounded so the natural height is reported.
   */
  private void measureView(View child) {
    ViewGroup.LayoutParams p = child.getLayoutParams();
    if (p == null) {
      p =
          new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
              LayoutParams.WRAP_CONTENT);
    }

    int childWidthSpec =
        ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
    int lpHeight = p.height;
    int childHeightSpec;
    if (lpHeight > 0) {
      childHeightSpec =
          MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
    } else {
      childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
    child.measure(childWidthSpec, childHeightSpec);
  }

  private void notifyRefresh() {
    if (refreshListener != null) {
      refreshListener.onRefresh();
    }
  }

  /**
   * Updates the header widgets for the current state. Only REFRESHING and DONE set the header
   * padding here; the two dragging states get theirs from onTouchEvent.
   */
  private void updateHeaderByState() {
    switch (state) {
      case RELEASE_To_REFRESH:
        arrowImageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tipsTextView.setVisibility(View.VISIBLE);
        lastUpdatedTextView.setVisibility(View.VISIBLE);

        arrowImageView.clearAnimation();
        arrowImageView.startAnimation(flipAnimation);

        tipsTextView.setText("松开刷新");
        Log.v(TAG, "当前状态，松开刷新");
        break;
      case PULL_To_REFRESH:
        progressBar.setVisibility(View.GONE);
        tipsTextView.setVisibility(View.VISIBLE);
        lastUpdatedTextView.setVisibility(View.VISIBLE);
        arrowImageView.clearAnimation();
        arrowImageView.setVisibility(View.VISIBLE);
        // Only a return from release-to-refresh turns the arrow back. A pull that starts from DONE
        // leaves it unturned.
        if (isBack) {
          isBack = false;
          arrowImageView.clearAnimation();
          arrowImageView.startAnimation(reverseFlipAnimation);

          tipsTextView.setText("下拉刷新");
        } else {
          tipsTextView.setText("下拉刷新");
        }
        Log.v(TAG, "当前状态，下拉刷新");
        break;
      case REFRESHING:

        headerView.setPadding(0, 0, 0, 0);
        headerView.invalidate();

        progressBar.setVisibility(View.VISIBLE);
        arrowImageView.clearAnimation();
        arrowImageView.setVisibility(View.GONE);
        tipsTextView.setText("正在刷新...");
        lastUpdatedTextView.setVisibility(View.VISIBLE);

        Log.v(TAG, "当前状态,正在刷新...");
        break;
      case DONE:
        headerView.setPadding(0, -1 * pullThreshold, 0, 0);
        headerView.invalidate();

        progressBar.setVisibility(View.GONE);
        arrowImageView.clearAnimation();
        arrowImageView.setImageResource(R.drawable.refresh_arrow);
        tipsTextView.setText("下拉刷新");
        lastUpdatedTextView.setVisibility(View.VISIBLE);

        Log.v(TAG, "当前状态，done");
        break;
    }

  }


  /**
   * Call this when the refresh work has finished. Until then state stays REFRESHING and every
   * touch branch skips its state changes.
   */
  public void onRefreshComplete() {
    state = DONE;
    lastUpdatedTextView.setText("最近更新:" + new Date().toLocaleString());
    updateHeaderByState();
  }

  public void setRefreshListener(RefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    this.firstVisibleItem = firstVisibleItem;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  private int startY;

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // Records the origin only at the top of the list and only once per gesture.
        if (firstVisibleItem == 0 && !isRecorded) {
          startY = (int) ev.getY();
          isRecorded = true;
          Log.v(TAG, "在down时候记录当前位置‘");
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        // A release during a refresh changes nothing. A short pull snaps back to DONE, and a pull
        // past the threshold shows the spinner before the listener is told.
        if (state != REFRESHING) {
          if (state == PULL_To_REFRESH) {
            state = DONE;
            updateHeaderByState();

            Log.v(TAG, "由下拉刷新状态，到done状态");
          }
          if (state == RELEASE_To_REFRESH) {
            state = REFRESHING;
            updateHeaderByState();
            notifyRefresh();

            Log.v(TAG, "由松开刷新状态，到done状态");
          }
        }

        isRecorded = false;
        isBack = false;

        break;
      }
      case MotionEvent.ACTION_MOVE: {
        int tempY = (int) ev.getY();
        // If the press began below the top, the origin is taken from the first move made while the
        // list is at its top.
        if (!isRecorded && firstVisibleItem == 0) {
          Log.v(TAG, "在move时候记录下位置");
          isRecorded = true;
          startY = tempY;
        }
        // The checks below run in order on one move, so a state set by an earlier check is acted
        // on by a later one, such as the padding update.
        if (state != REFRESHING && isRecorded) {

          if (state == RELEASE_To_REFRESH) {
            // Dragging back under the threshold while still below the origin returns to
            // pull-to-refresh. Reaching or passing the origin hides the header.
            if (((tempY - startY) < pullThreshold) && (tempY - startY) > 0) {
              state = PULL_To_REFRESH;
              updateHeaderByState();
              Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
            }
            
            else if ((tempY - startY) <= 0) {
              state = DONE;
              updateHeaderByState();
              Log.v(TAG, "由松开刷新状态转变到done状态");
            }
          }

          if (state == PULL_To_REFRESH) {
            if ((tempY - startY) >= pullThreshold) {
              state = RELEASE_To_REFRESH;
              isBack = true;
              updateHeaderByState();
              Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
            } else if ((tempY - startY) <= 0) {
              state = DONE;
              updateHeaderByState();
              Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
            }
          }

          if (state == DONE) {
            if ((tempY - startY) > 0) {
              state = PULL_To_REFRESH;
              updateHeaderByState();
            }
          }

          if (state == PULL_To_REFRESH) {
            // The header follows the finger. With a 400 px threshold and a 150 px drag the padding
            // is -250, so 150 px of header is shown.
            headerView.setPadding(0, -1 * pullThreshold
                + (tempY - startY), 0, 0);
            headerView.invalidate();

          }
          if (state == RELEASE_To_REFRESH) {
            // The same formula beyond the threshold gives positive padding: a 500 px drag with a
            // 400 px threshold gives +100, stretching the header below its content.
            headerView
                .setPadding(0, tempY - startY - pullThreshold, 0, 0);
            headerView.invalidate();
          }
        }
        break;
      }
      default:
        break;
    }
    // Events always go on to ListView, so normal scrolling works alongside the pull.
    return super.onTouchEvent(ev);
  }
  

}
