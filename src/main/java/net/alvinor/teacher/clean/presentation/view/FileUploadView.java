/*
 * View contract for a file upload screen. It picks a source (picker, camera or gallery), shows a
 * file in cropped, plain and preview forms, and reports upload progress with retry and finish
 * controls. getFilePath is its only method that returns data to the caller.
 */
package net.alvinor.teacher.clean.presentation.view;

import java.io.File;

import net.alvinor.base.clean.presentation.BaseView;

public interface FileUploadView extends BaseView {

    void showPicker();

    void showCamera();

    void showGallery();

    void showEmptyView();

    void hideEmptyView();

    void showCropped(File file);

    void showFile(File file);

    void showPreview(File file);

    void clearFiles();

    void showUploaded(File file);

    void setUploading(boolean uploading);

    void showProgress(int progress);

    void hideProgress();

    void showRetryButton();

    void hideRetryButton();

    void finishUpload();

    String getFilePath();
}
