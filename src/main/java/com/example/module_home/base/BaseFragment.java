/*
 * Base for fragments bound to a presenter. onCreateView creates and attaches the presenter,
 * inflates the subclass layout, finds the shared loading, title and error views and wires the
 * retry button. It then calls initView, initListener and getData before returning the root.
 * loadingNum counts overlapping loading requests so the overlay stays visible until the last one
 * ends, and both loading calls run on the UI thread through the host activity. Further helpers
 * copy text, wrap HTML for a WebView, style tabs, re-lay out views in place, toggle orientation
 * and throttle clicks with class-wide timestamps.
 */
package com.example.module_home.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.http.BasePresenter;
import com.example.http.BaseView;
import com.example.module_home.R;
import com.google.android.material.tabs.TabLayout;

//抽取界面的共同的逻辑
public abstract class BaseFragment<T extends BaseView, P extends BasePresenter<T>> extends Fragment
        implements BaseView {
    public TextView tv_title;
    public P presenter;
    public T view;
    public final static int DELAY_PROCEED = 1000;
    /**
     * Static, so it is shared by all BaseFragment subclasses, but it is separate from the
     * BaseActivity field of the same name; throttling in a fragment does not affect the activity
     * checks.
     */
    private static long lastClickTimeProceed;//最后点击的时间
    private static long lastClickTime;//最后点击的时间
    public static final int DELAY = 1000;
    public String TAG = getClass().getSimpleName();
    /**
     * The root returned from onCreateView; onDestroy sets it to null, and the relayout task in
     * updateThis checks for that.
     */
    public View viewGroup;
    public TextView btn_update;
    /**
     * cl_error only decides whether btn_update gets the plain getData retry; cl_error_layout is
     * the overlay that showErrorLayout shows.
     */
    public ConstraintLayout cl_error, cl_error_layout;

    public RelativeLayout rl_loading;
    /**
     * Number of showLoading calls not yet matched by hideLoading; it is changed only inside
     * runnables on the UI thread.
     */
    public int loadingNum = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is set up before inflation, so initView and the later hooks can use it.
        presenter = createPresenter();
        view = createViewModule();
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        // Inflated without a parent, so the root's own layout_* attributes from the XML are not
        // applied at this point.
        viewGroup = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        rl_loading = viewGroup.findViewById(R.id.rl_loading);
        tv_title = viewGroup.findViewById(R.id.tv_title);
        cl_error = viewGroup.findViewById(R.id.cl_error);
        if (rl_loading != null) {
            rl_loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        btn_update = viewGroup.findViewById(R.id.btn_update);
        cl_error_layout = viewGroup.findViewById(R.id.cl_error_layout);
        if (cl_error_layout != null) {
            cl_error_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        if (cl_error != null) {
            // A plain retry that runs getData without hiding anything; showErrorLayout later
            // replaces this listener with updateErrorRequest.
            viewGroup.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }

        // Same order as the activity base: views first, then listeners, then the data request.
        initView();
        initListener();
        getData();
        return viewGroup;
    }

    /**
     * Returns true only after the text is placed on the clipboard on API 11 and above; any
     * exception, such as one from a null host activity, is swallowed and yields false.
     */
    public boolean copyStr(String copy) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", copy);
                cmb.setPrimaryClip(clip);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Wraps an HTML fragment in a full page whose viewport disables zoom and whose CSS limits
     * images and videos to the page width; contractHtml is inserted as is.
     */
    public String getContract(String contractHtml) {
        return "<!DOCTYPE html>\n" +
                "              <html>\n" +
                "              <head>\n" +
                "                <meta name=\"viewport\" " +
                "content=\"width=device-width,initial-scale=1.0, " +
                "minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>\n" +
                "                <style>img {width: auto;max-width:100%!important;height:auto " +
                "!important;}   p{font-size:14px;" +
                "margin:0 !important;} video{max-width:100% !important;controlsList:nodownload; }" +
                " video{} body{font-size:14px;color:rgb(26, 26, 26);}\n" +
                "                </style>\n" +
                "              </head>\n" +
                "              <body style=\"height:auto;max-width: " +
                "100%; width:auto;padding: 0;margin:0;word-break:break-all;" +
                "\">\n" +
                "              " + contractHtml +
                "              <script>\n" +
                "              </script></body>\n" +
                "              </html>";
    }


    public void setTab(TabLayout.Tab tab) {
        TextView tabLabel = new TextView(viewGroup.getContext());
        // applyDimension with COMPLEX_UNIT_PX returns 16 unchanged, and the later setTextSize(15)
        // replaces this size, so the label ends at 15 sp.
        tabLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
        tabLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabLabel.setGravity(Gravity.BOTTOM);
        tabLabel.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.color_1e4290));
        tabLabel.setTextSize(15);

        // The text is copied only on API 26 and above, so on older devices the custom label stays
        // empty; tab.getText() must be non-null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            tabLabel.setText(tab.getText().toString());
        }
        tab.setCustomView(tabLabel);
    }

    public abstract int getLayoutId();

    public abstract void initListener();

    public abstract void initView();

    public abstract void getData();

    public abstract P createPresenter();

    public abstract T createViewModule();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public P getPresenter() {
        return presenter;
    }


    @Override
    public void showLoading() {
        // Returns when the fragment has no activity; otherwise the counter and the visibility
        // change on the UI thread, and updateView forces a relayout of the overlay and its parent.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rl_loading == null) {
                    return;
                }
                loadingNum++;
                rl_loading.setVisibility(View.VISIBLE);
                updateView(rl_loading);
            }
        });

    }


    @Override
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rl_loading == null) {
                    return;
                }
                // Decrements without going below zero and hides only at zero. Example: two
                // showLoading calls give 2, the first hideLoading leaves 1 and the overlay
                // visible, the second reaches 0 and hides it, and an extra call stays at 0.
                loadingNum = loadingNum == 0 ? loadingNum : loadingNum - 1;
                if (loadingNum <= 0) {
                    rl_loading.setVisibility(View.GONE);
                    updateView(rl_loading);
                }
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        // No message is shown here; an error only releases one loading count.
        hideLoading();
    }


    @Override
    public void showError(int errorMsg) {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        // Cleared before detaching, so a task already posted by updateThis finds null and returns.
        viewGroup = null;
        if (presenter != null && presenter.isViewAttached()) {
            presenter.detachView();
        }
        super.onDestroy();
    }


    // Re-measures and re-lays out the root view at its current size
    public void updateThis() {
        // A null root, e.g. after onDestroy, only prints the stack trace; a task posted before
        // onDestroy does nothing once the root is cleared.
        try {
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    if (viewGroup == null) return;
                    // EXACTLY specs with the current width and height keep the size, so the
                    // children are measured again within it.
                    viewGroup.measure(View.MeasureSpec.makeMeasureSpec(viewGroup.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(viewGroup.getHeight(), View.MeasureSpec.EXACTLY));
                    viewGroup.layout(viewGroup.getLeft(), viewGroup.getTop(), viewGroup.getRight(), viewGroup.getBottom());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Re-measures and re-lays out the view and then its parent at their current sizes
    public void updateView(View view) {
        // The parent pass is posted as a separate task, so it runs after the view's own measure
        // and layout.
        view.post(new Runnable() {
            @Override
            public void run() {

                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

                // A view without a parent stops here and the parent step is skipped.
                if (view.getParent() == null) {
                    return;
                }
                ((View) view.getParent()).post(new Runnable() {
                    @Override
                    public void run() {
                        ((View) view.getParent()).measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getHeight(), View.MeasureSpec.EXACTLY));
                        ((View) view.getParent()).layout(((View) view.getParent()).getLeft(), ((View) view.getParent()).getTop(), ((View) view.getParent()).getRight(), ((View) view.getParent()).getBottom());
                    }
                });

            }
        });

    }

    /**
     * Forwards the WebView's requests to show or hide a custom view to the fragment hooks
     * showCustomView and hideCustomView, which do nothing unless a subclass overrides them.
     */
    public class MyWebChromeClient extends WebChromeClient {
        CustomViewCallback mCallback = null;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);

        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
            super.onHideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

    }

    public void showCustomView(View view) {

    }

    public void hideCustomView() {

    }

    /**
     * Same rule as the activity version: true only when more than DELAY ms have passed since the
     * last accepted click. Example: a click accepted at 2000 ms, then 2500 gives false and 3100
     * gives true.
     */
    public static boolean isNotFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > DELAY) {
            lastClickTime = currentClickTime;
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }


    public static boolean isNotFastProceed() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTimeProceed) > DELAY_PROCEED) {
            lastClickTimeProceed = currentClickTime;
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void showErrorLayout() {
        // btn_update is used without a null check, so a layout with cl_error_layout must also
        // contain btn_update.
        if (cl_error_layout == null) {
            return;
        }
        cl_error_layout.setVisibility(View.VISIBLE);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateErrorRequest();
            }
        });
    }

    /**
     * Subclasses can also call or override this; it hides the error overlay and then requests the
     * data again.
     */
    public void updateErrorRequest() {
        cl_error_layout.setVisibility(View.GONE);
        getData();
    }

    public void fullScreen() {
        // Toggles the orientation: portrait requests landscape and any other orientation requests
        // portrait; getActivity() is not checked, so the fragment must be attached.
        getActivity().setRequestedOrientation(getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

}
