/*
 * Forwards each of three button clicks to a listener the screen set, and does nothing when that
 * listener is null. The lambdas read the fields at click time, so listeners may be set before or
 * after showDialog.
 */
package com.example.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.example.module_home.R;

/**
 * 选择图片: album, camera or cancel. The dismiss-select listener runs only when the user cancels
 * (cancel button, back), not when the screen dismisses the dialog after a result.
 */
public class ImageSelectDialog extends Dialog {
    private OnFileSelectListener onFileSelectListener;
    private OnOpenCameraClickListener onOpenCameraClickListener;
    private OnDismissSelectListener onDismissSelectListener;

    public ImageSelectDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the buttons exist only from then on.
        setContentView(R.layout.image_select_dialog);
        findViewById(R.id.btn_open_file_select).setOnClickListener(v -> {
            if (onFileSelectListener != null) onFileSelectListener.onFileSelect();
        });
        findViewById(R.id.btn_open_camera).setOnClickListener(v -> {
            if (onOpenCameraClickListener != null) onOpenCameraClickListener.onOpenCamera();
        });
        // Uses cancel rather than dismiss, because only cancel triggers the cancel listener below;
        // a dismiss from the screen after a result does not.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> cancel());
        // Registered in onCreate, so it replaces any cancel listener set on the dialog before the
        // first show.
        setOnCancelListener(dialog -> {
            if (onDismissSelectListener != null) onDismissSelectListener.onDismissSelect();
        });
    }

    public void showDialog() {
        show();
    }

    public void setOnFileSelectListener(OnFileSelectListener listener) {
        this.onFileSelectListener = listener;
    }

    public void setOnOpenCameraClickListener(OnOpenCameraClickListener listener) {
        this.onOpenCameraClickListener = listener;
    }

    public void setOnDismissSelectListener(OnDismissSelectListener listener) {
        this.onDismissSelectListener = listener;
    }

    public interface OnFileSelectListener {
        void onFileSelect();
    }

    public interface OnOpenCameraClickListener {
        void onOpenCamera();
    }

    public interface OnDismissSelectListener {
        void onDismissSelect();
    }
}
