/*
 * Full-screen image viewer that pages through either a list of image paths or a single bitmap
 * handed over in a static field. The go2 helpers launch it. initViews reads the path list from the
 * intent, builds a one-entry list when only the static bitmap is set, and closes at once if
 * neither exists. PhotoPagerAdapter builds a PhotoView for each entry, the page listener keeps the
 * "n/total" counter in step, and the rotate button turns the current page. onDestroy drops the
 * static bitmap.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.adapter.BasePagerAdapter;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.widget.photoview.PhotoView;
import net.alvinor.teacher.R;

public class PhotoViewActivity extends Activity {

  public static String EXTRA_PT_LIST = "EXTRA_PT_LIST";
  /**
   * Shared by all instances: the bitmap go2 sets it before launch, and initViews and bindData read
   * it.
   */
  public static Bitmap bitmapShow;
  public static String EXTRA_PT_BITMAP = "EXTRA_PT_BITMAP";
  private ArrayList<String> photoPaths;

  public static void go2(Activity activity, ArrayList<String> paths, View view) {
    final Intent intent = new Intent(activity, PhotoViewActivity.class);
    intent.putStringArrayListExtra(EXTRA_PT_LIST, paths);
    activity.startActivity(intent);
  }

  public static void go2(Context context, ArrayList<String> paths, View view) {
    final Intent intent = new Intent(context, PhotoViewActivity.class);
    intent.putStringArrayListExtra(EXTRA_PT_LIST, paths);
    context.startActivity(intent);
  }

  public static void go2(Context context, String path, View view) {
    final ArrayList<String> paths = new ArrayList<>();
    paths.add(path);
    final Intent intent = new Intent(context, PhotoViewActivity.class);
    intent.putStringArrayListExtra(EXTRA_PT_LIST, paths);
    context.startActivity(intent);
  }

  /**
   * The image travels through bitmapShow rather than an extra, so the intent carries no path list
   * and initViews takes the sentinel branch.
   */
  public static void go2(Context context, Bitmap bitmap, View view) {
    final Intent intent = new Intent(context, PhotoViewActivity.class);
    bitmapShow = bitmap;
    context.startActivity(intent);
  }

  @BindView(R.id.pt_viewpage)
  ViewPager pt_viewpage;
  @BindView(R.id.pt_tv)
  TextView pt_tv;
  PhotoPagerAdapter pagerAdapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, which initViews calls next.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    initViews();
    if (isAndroid5()) {
      ViewCompat.setTransitionName(pt_viewpage, IMAGE_TRANSITION_NAME);
    }
  }

  public static String IMAGE_TRANSITION_NAME = "IMAGE_TRANSITION_NAME";

  public static boolean isAndroid5() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  protected void initViews() {
    setContentView(R.layout.activity_photoview);
    ButterKnife.bind(this);
    photoPaths = this.getIntent().getStringArrayListExtra(EXTRA_PT_LIST);
    if (photoPaths == null && bitmapShow != null) {
      // "-1" stands for the static bitmap instead of a path
      photoPaths = new ArrayList<>();
      photoPaths.add("-1");
    } else if (photoPaths == null) {
      // With neither paths nor a bitmap there is nothing to show. Returning here also leaves
      // pagerAdapter null, which onClickView checks for.
      finish();
      return;
    }
    pagerAdapter = new PhotoPagerAdapter();
    pagerAdapter.set(photoPaths);
    pt_viewpage.setAdapter(pagerAdapter);
    // The listener below fires only on page changes, so the first label is set here. With three
    // paths it reads 1/3, and selecting position 2 later shows 3/3.
    pt_tv.setText("1/" + photoPaths.size());
    pt_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        pt_tv.setText((position + 1) + "/" + photoPaths.size());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @OnClick({R.id.photo_relative, R.id.rotate_90})
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.photo_relative:
        onBackPressed();
        break;
      case R.id.rotate_90:
        // pagerAdapter is null when initViews finished early. The primary item is cast to
        // PhotoView because bindData builds every page as one.
        if (pagerAdapter != null) {
          ((PhotoView) pagerAdapter.getPrimaryItem()).rotate(90.0F);
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the static bitmap once the viewer closes, so it is not held after this screen.
    bitmapShow = null;
  }

  private class PhotoPagerAdapter extends BasePagerAdapter {

    @Override
    protected View bindData(int position) {
      final PhotoView photoView = new PhotoView(PhotoViewActivity.this);
      photoView.setScaleType(ImageView.ScaleType.MATRIX);
      photoView.enable();
      photoView.enableRotate();
      if (photoPaths.get(position).equals("-1") && bitmapShow != null) {
        photoView.setImageBitmap(bitmapShow);
      } else {
        ImageLoaderControl.loadloca(PhotoViewActivity.this, photoPaths.get(position), photoView);
      }
      // Tapping the image itself closes the viewer, the same as tapping photo_relative.
      photoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
      return photoView;
    }
  }
}
