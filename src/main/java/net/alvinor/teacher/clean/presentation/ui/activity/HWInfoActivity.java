/*
 * Shows the photos captured for a homework assignment, one student at a time: a swipeable pager of
 * full images, a horizontal strip of page thumbnails and a student list block. A
 * HomeworkPhotoPresenter built in onCreate from the intent extras holds the state. The activity
 * forwards swipes, strip taps, student choices and button clicks to the presenter, which calls
 * back through update, setImage and setTitle. update refills the student block, the pager with the
 * presenter's added images, and the strip with the current student's picture list. EventBus string
 * and BaseEvent messages trigger a presenter reload, a finish or a plain adapter refresh.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.adapter.BasePagerAdapter;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.view.FYTViewPager;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HomeworkImageBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkPhotoPresenter;
import net.alvinor.teacher.clean.presentation.ui.block.StudentNumListBlock;
import net.alvinor.teacher.clean.presentation.view.HomeworkStudentSelectView;
import net.alvinor.teacher.clean.presentation.view.TrimView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 布置作业的图片信息
 */
public class HWInfoActivity extends BaseActivity implements HomeworkStudentSelectView, TrimView {

  @BindView(R.id.iv_navigation)
  ImageView ivNavigation;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_menu)
  TextView tvMenu;
  @BindView(R.id.tv_text)
  TextView tvText;
  @BindView(R.id.rl_bom_layout)
  RelativeLayout rlBomLayout;
  @BindView(R.id.rlv_pageList)
  RecyclerView rlvPageList;
  @BindView(R.id.vp_images)
  FYTViewPager vpImages;
  @BindView(R.id.ll_trim)
  LinearLayout llTrim;
  @BindView(R.id.ll_delete)
  LinearLayout llDelete;
  @BindView(R.id.ll_re_takephoto)
  LinearLayout llReTakephoto;
  @BindView(R.id.tvBack)
  TextView tvBack;

  /**
   * Packs the three extras that onCreate reads back. The edit flag travels under the key "simple",
   * and onCreate defaults it to true when it is absent.
   */
  public static Intent getCallingIntent(Context context, String studentNo, String id, boolean isEdite) {
    Intent callingIntent = new Intent(context, HWInfoActivity.class);
    callingIntent.putExtra("studentNo", studentNo);
    callingIntent.putExtra("pageNoId", id);
    callingIntent.putExtra("simple", isEdite);
    return callingIntent;
  }

  /**
   * The pager adapter holds the full-size added images and the delegates adapter holds the strip
   * thumbnails. Both are filled only by update.
   */
  BasePagerAdapter<HomeworkImageBean> pagerAdapter;
  DelegatesAdapter delegatesAdapter;

  StudentNumListBlock studentListBlock;

  ListViewControl pageListControl;

  HomeworkPhotoPresenter presenter;

  /**
   * Runs on the main thread for plain string events. Constant.UPDATE asks the presenter to reload,
   * "finish_homework" closes the screen, and any other text is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(String message) {
    if (message.equals(Constant.UPDATE)) {
      presenter.requestUpdate();
    } else if (message.equals("finish_homework")) {
      finish();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_homework_info);
    ButterKnife.bind(this);

    tvBack.setText("照片清单");
    tvBack.setVisibility(View.VISIBLE);

    String studentNo = getIntent().getStringExtra("studentNo");
    String s = getIntent().getStringExtra("pageNoId");
    // The edit flag is true unless the caller passed false. When true, the student block's list
    // buttons are hidden.
    boolean isEdite = getIntent().getBooleanExtra("simple", true);

    //list
    studentListBlock = new StudentNumListBlock(this, false, true);
    getUiBlockManager().add(R.id.page_sutdent_list, studentListBlock);

    pageListControl = ListViewControl.initializeListView(this, rlvPageList, ListViewControl.HORIZONTAL);
    delegatesAdapter = new DelegatesAdapter<>(this);
    // ItemDelegate is the only delegate and it matches every position, so every strip row is a
    // NumViewHolder.
    delegatesAdapter.addDelegate(new ItemDelegate(getLayoutInflater()));
    pageListControl.setAdapter(delegatesAdapter);

    tvText.setTextColor(getResources().getColor(R.color.fyt_grey));
    tvMenu.setVisibility(View.GONE);

    if (isEdite) {
      studentListBlock.hideAllListButton();
    }
    //pager
    pagerAdapter = new PhotoPagerAdapter();
    vpImages.setAdapter(pagerAdapter);

    vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Each swipe reports the newly shown image to the presenter, keeping the presenter's
        // current image in step with the pager.
        HomeworkImageBean item = pagerAdapter.getItem(position);
        presenter.selectImage(item);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // Created after the adapters, block and page listener exist, because view callbacks such as
    // update read pagerAdapter, delegatesAdapter and studentListBlock.
    presenter = new HomeworkPhotoPresenter(this,
            (TeacherApplication) getApplication(),
            studentNo, s, isEdite);
    presenter.setView(this);
    presenter.start();

  }

  @Override
  public void setTitle(String student) {
    tvTitle.setText(student);
  }

  @Override
  public void setCurrentStudentNo(String studentNo) {

  }

  /**
   * When the index differs from the shown page, ViewPager fires onPageSelected, which passes that
   * item back to presenter.selectImage.
   */
  @Override
  public void setImage(int currentItem) {
    vpImages.setCurrentItem(currentItem);
  }

  /**
   * Rebuilds all three lists from presenter state. The student block is refilled and scrolled to
   * the current student's index. The pager gets only getAddImages. The strip gets the current
   * student's full picture list, and ItemDelegate collapses entries that are not added images to
   * zero width.
   */
  @Override
  public void update() {
    //列表
    studentListBlock.setStudents(presenter.getStudents());
    studentListBlock.scrollToStudent(presenter.indexOfStudent());

    pagerAdapter.set(presenter.getAddImages());
    delegatesAdapter.set(presenter.getStudent().getZyStupicList());
  }


  /**
   * Request code shared by both retake launches: the bottom button and the pager's remind overlay.
   */
  int requestCode = 100;

  @Override
  public void toTrimActivity(String path, String scannerId, int[] resIds) {
  }


  /**
   * All six clickable views route here. The back arrow, the finish area and the back text fall
   * through to a single finish.
   */
  @OnClick({R.id.iv_navigation, R.id.tvBack, R.id.ll_trim, R.id.ll_delete, R.id.ll_re_takephoto, R.id.ll_re_finish})
  public void onViewClicked(View view) {
    switch (view.getId()) {

      case R.id.iv_navigation://返回
      case R.id.ll_re_finish:
      case R.id.tvBack:
        finish();
        break;
      case R.id.ll_trim://裁边
        presenter.trimImage();
        break;
      case R.id.ll_delete://删除
        // Deletion is confirmed first. The dialog emits the chosen button text to onNext, and
        // confirmDelete acts only on "是".
        DialogControl.showAlertDialog(this, "提示", "是否删除当前拍照", "是", "取消", new Subscriber<String>() {
          @Override
          public void onSubscribe(Subscription s) {
          }

          @Override
          public void onNext(String s) {
            confirmDelete(s);
          }

          @Override
          public void onError(Throwable t) {
            showMessage(t.getMessage());
          }

          @Override
          public void onComplete() {

          }

          public void confirmDelete(String s) {
            if (s.equals("是")) {
              int position = vpImages.getCurrentItem();
              // Keeps the pager index inside the adapter. With 3 images, only indexes 0 to 2 pass;
              // with no images, nothing is deleted.
              if (position > -1 && pagerAdapter.getCount() > 0 && position < pagerAdapter.getCount()) {
                presenter.deleteImage(pagerAdapter.getItem(vpImages.getCurrentItem()));
              }
            }
          }

        });
        break;
      case R.id.ll_re_takephoto://重拍

        // Builds the camera intent from the presenter's current image, for that image's student
        // and page. destroyDrawingCache runs after the launch call returns.
        HomeworkImageBean image = presenter.getImage();
        Intent intent = HWReCameraActivity.getCallingIntent(this, image.getStudentNo(), image.getPageId());
        startActivityForResult(intent, requestCode);
        vpImages.destroyDrawingCache();
        break;
    }
  }

  @Override
  public boolean checkCurrentStudent(HomeworkStudentBean student) {
    return presenter.isCurrentStudent(student);
  }

  @Override
  public void clickOnStudentList(HomeworkStudentBean student) {
    // Choosing a student in the list selects that student's first picture in the presenter.
    presenter.selectImage(student.getZyStupicList().get(0));
  }

  @Override
  public void setCurrentStudent(HomeworkStudentBean student) {
    // The presenter's image is set to the student's current page number before the student itself
    // is switched.
    presenter.setImage(student.getCurrentPageNo());
    presenter.setStudent(student);
  }


  /**
   * Uses EventBus's default thread mode, so it runs on the posting thread. Only events aimed at
   * "HWInfoActivity" with action UPADTE refresh the adapters, reusing their current data. For the
   * pager, getItemPosition limits the rebuild to the page currently shown.
   */
  @Subscribe
  public void updateEvent(BaseEvent event) {
    if (event.getTarget().equals("HWInfoActivity")){
      if (event.getAction() == BaseEvent.EventAction.UPADTE) {
        pagerAdapter.notifyDataSetChanged();
        delegatesAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * 适配器
   */
  class ItemDelegate implements AdapterDelegate {

    /**
     * Inflater from the activity, used for every strip row.
     */
    LayoutInflater inflater;

    public ItemDelegate(LayoutInflater inflater) {
      this.inflater = inflater;
    }


    @Override
    public boolean isForViewType(@NonNull Object items, int position) {
      // matchesPosition returns true for every list and position, so this delegate claims all
      // rows.
      return matchesPosition((List) items, position);
    }

    public boolean matchesPosition(@NonNull List items, int position) {
      return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
      // Inflated against the parent for its layout params, but not attached; RecyclerView attaches
      // the row itself.
      return new NumViewHolder(inflater.inflate(R.layout.include_item_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
      bindItem((List) items, position, holder, payloads);
    }

    public void bindItem(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
      final HomeworkImageBean bean = (HomeworkImageBean) items.get(position);
      NumViewHolder numViewHolder = ((NumViewHolder) holder);
      // Entries that are not added images get width 0 and take no room in the strip. Only added
      // images load a thumbnail from the enhance path and show their alias.
      updateLayoutParams(numViewHolder.itemView, !bean.isAddImage());
      if (bean.isAddImage()) {
        ImageLoaderControl.showImage(HWInfoActivity.this.getApplicationContext(), numViewHolder.ivImage, bean.getScannerTailor().getEnhancePath());
        numViewHolder.tvPageno.setText("" + bean.getAlias());
      }
      // Compared by reference, so only the exact object returned by presenter.getImage is
      // highlighted, not an equal copy.
      boolean isFoucsedItem = bean == presenter.getImage();
      // The superscript marker shows only when the status equals 3, the same test that shows the
      // pager's remind overlay.
      numViewHolder.ivSuperscript.setVisibility(bean.getStatus() == 3 ? View.VISIBLE : View.GONE);
      numViewHolder.setHighlighted(isFoucsedItem);
    }

    /**
     * return if view is empty
     */
    public boolean updateLayoutParams(View view, boolean flag) {
      // With flag false, the item is dp_52 wide and dp_72 high, with dp_6 margins on every side.
      // With flag true, the width becomes 0 and the method returns true. bindItem calls
      // setHighlighted afterwards, so its pixel margins replace these.
      int imgHeight = (int) getResources().getDimension(R.dimen.dp_72);
      int width = (int) getResources().getDimension(R.dimen.dp_52);
      int margin = (int) getResources().getDimension(R.dimen.dp_6);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      width = flag ? 0 : width;
      layoutParams.width = width;
      layoutParams.height = imgHeight;
      layoutParams.setMargins(margin, margin, margin, margin);
      view.setLayoutParams(layoutParams);

      return width == 0;
    }

    @Override
    public void destroy() {

    }

    class NumViewHolder extends BaseViewHolder {
      @BindView(R.id.iv_image)
      ImageView ivImage;
      @BindView(R.id.iv_superscript)
      ImageView ivSuperscript;
      @BindView(R.id.tv_pageno)
      TextView tvPageno;

      public NumViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // NO_POSITION means the row is being removed or the data changed before layout; such
            // taps are dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The row's bean is read from the strip adapter at the tap position and passed to
            // presenter.showImage.
            HomeworkImageBean image = (HomeworkImageBean) delegatesAdapter.getItem(getAdapterPosition());
            presenter.showImage(image);
          }
        });
      }

      void setHighlighted(boolean highlighted) {
        // The focused row turns its page number green and grows to 1.2 times its size over 250 ms.
        // It gets 27 px side margins, against 9 px otherwise, to leave room for the enlarged
        // scale. These margins are raw pixels, not density units.
        if (highlighted) {
          tvPageno.setTextColor(HWInfoActivity.this.getResources().getColor(R.color.fyt_green));
          itemView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(250).start();
          itemView.setPadding(1, 1, 1, 1);
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
          layoutParams.setMargins(27, 18, 27, 18);
          itemView.setLayoutParams(layoutParams);
          itemView.setBackgroundResource(R.drawable.bg_with_line);
        } else {
          // Scale is reset with zero duration so a recycled row that was highlighted before shows
          // at normal size immediately.
          itemView.animate().scaleX(1.f).scaleY(1.f).setDuration(0).start();
          tvPageno.setTextColor(HWInfoActivity.this.getResources().getColor(R.color.white));
          itemView.setBackground(null);
          itemView.setPadding(0, 0, 0, 0);
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
          layoutParams.setMargins(9, 18, 9, 18);
          itemView.setLayoutParams(layoutParams);
          itemView.setBackgroundResource(R.drawable.bg_with_line_white);
        }
      }
    }

  }

  /**
   * One pager page per HomeworkImageBean in dataList; the list is filled by pagerAdapter.set in
   * update.
   */
  class PhotoPagerAdapter extends BasePagerAdapter<HomeworkImageBean> {

    /**
     * notifydatasetchanged 时刷新视图
     * 否则 不刷新
     */
    @Override
    public int getItemPosition(Object object) {
      // An empty data list returns POSITION_NONE, so every page is dropped. Otherwise the current
      // index is compared with the Integer tag on the page view. With the current item at 2, the
      // page tagged 2 is rebuilt on notifyDataSetChanged, while the page tagged 1 is kept as is.
      View view = (View) object;
      if (dataList != null) {
        if (dataList.size() == 0) {
          return POSITION_NONE;
        }
      }
      if (vpImages.getCurrentItem() == ((Integer) view.getTag())) {
        return POSITION_NONE;
      } else {
        return POSITION_UNCHANGED;
      }

    }

    @Override
    protected View bindData(int position) {

      final HomeworkImageBean data = dataList.get(position);
      String enhancePath = data.getScannerTailor().getEnhancePath();
      // Inflated without a parent; the returned FrameLayout is the page view handed back to the
      // adapter.
      FrameLayout inflate = (FrameLayout) getLayoutInflater().inflate(R.layout.include_photo, null);
      PhotoView photoView = (PhotoView) inflate.findViewById(R.id.photoview);
      ImageLoaderControl.showImage(HWInfoActivity.this, photoView, enhancePath);
      TextView tvRemind = (TextView) inflate.findViewById(R.id.tv_remind);
      // The remind text is the image's error message followed by a new line and "请重拍".
      tvRemind.setText(data.getErrMsg() + "\n" + "请重拍");
      View rlRetake = inflate.findViewById(R.id.rl_remind);
      // The retake overlay is visible only for status 3.
      rlRetake.setVisibility(data.getStatus() == 3 ? View.VISIBLE : View.GONE);

      photoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Tapping the photo hides the student list block.
          studentListBlock.hideAllStudents();
        }
      });
      rlRetake.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Status is checked again on tap. The intent is built from the presenter's current image
          // rather than from this page's data.
          if (data.getStatus() == 3) {
            HomeworkImageBean image = presenter.getImage();
            Intent intent = HWReCameraActivity.getCallingIntent(HWInfoActivity.this, image.getStudentNo(), image.getPageId());
            startActivityForResult(intent, requestCode);
          }
        }
      });

      return inflate;
    }
  }


  @Override
  public void onDestroy() {
    // The presenter is destroyed after super.onDestroy and its reference is dropped. System.gc
    // then only requests a collection.
    super.onDestroy();
    presenter.destroy();
    presenter = null;
    System.gc();
  }


}
