/*
 * Lets the user build a list of goods rows for an insurance policy, each needing a name, a
 * category and a packing chosen from the PolicyItemsResult passed in as the "data" extra. Each row
 * is an inflated item_policy_goods view kept in goodsViews, with a PolicyItemModel at the same
 * index in goodsItems, and row positions are exchanged by that index with
 * PolicyGoodsInfoChooseActivity. Tapping a row field starts the chooser with request code 100, 101
 * or 102, and onActivityResult writes the picked entry into both the row's text and its model. The
 * next button stays enabled only while every model is complete, and it passes the options and the
 * model list to PolicyCreateActivity. An Rx bus event named finishPolicyGoodsListActivity closes
 * this screen.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.httpservice.Model.CategoryModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyGoodsPackingModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyItemsResult;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PolicyGoodsListActivity extends RxBaseActivity {
  @BindView(R.id.btnNext)
  Button btnNext;
  @BindView(R.id.layoutHeader)
  RelativeLayout layoutHeader;
  @BindView(R.id.tvHeaderLeft)
  TextView tvHeaderLeft;
  @BindView(R.id.tvHeaderCenter)
  TextView tvHeaderCenter;
  @BindView(R.id.tvHeaderRight)
  TextView tvHeaderRight;
  @BindView(R.id.layoutPolicyGoods)
  LinearLayout layoutPolicyGoods;
  @BindView(R.id.tvIconTip)
  TextView tvIconTip;
  private Unbinder unbinder;
  /**
   * goodsViews and goodsItems are parallel: index i of each describes the same row, so every add
   * or remove must change both lists.
   */
  private List<View> goodsViews = new ArrayList<>();
  private List<PolicyItemModel> goodsItems = new ArrayList<>();
  /**
   * Options for all three choosers; read once from the intent and not changed by this screen.
   */
  private PolicyItemsResult itemsResult;

  /**
   * 所有的货物信息完成后才能提交
   */
  private boolean isAllGoodsComplete(){
    // With no rows the button stays off; otherwise a single row missing its name, packingID or
    // categoryID is enough to return false.
    if (goodsItems.size()==0 ){
      return false;
    }
    for (PolicyItemModel item:goodsItems) {
      if (item.name==null || item.packingID==null || item.categoryID==null){
        return false;
      }
    }
    return true;
 }

  private void readIntentData(){
    itemsResult = (PolicyItemsResult) getIntent().getSerializableExtra("data");
    // Starts the screen with one empty row.
    addGoods();
    registerFinishListener();
  }

  private void initHeader() {
    StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
    tvHeaderLeft.setText(R.string.left_cancel);
    tvHeaderLeft.setTypeface(typeface);
    tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.textBlackColor));
    tvHeaderLeft.setTextSize(16);
    tvHeaderCenter.setText(R.string.insurance_goods_list);
    tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.textBlackColor));
    tvHeaderRight.setText(R.string.more_add);
    tvHeaderRight.setTextColor(ColorUtils.getColor(getResources(), R.color.red));
    layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
  }

  private void registerFinishListener(){
    // Lets another screen close this one by posting an event with exactly this name; any other
    // event name is ignored.
    registerRxbus(new EventHandler() {
      @Override
      public void onEvent(Event event) {
        if ("finishPolicyGoodsListActivity".equals(event.getName())){
          finish();
        }
      }
    });
  }

  private void initViews() {
    initHeader();
    tvIconTip.setTypeface(typeface);
  }

  /**
   * 删除一个货物信息行布局
   */
  private void removeGoods(View goodsView) {
    layoutPolicyGoods.removeView(goodsView);
    // The model index is looked up while goodsView is still in goodsViews; doing the view removal
    // first would make indexOf return -1.
    goodsItems.remove(goodsViews.indexOf(goodsView));
    goodsViews.remove(goodsView);
    // 状态更新
    btnNext.setEnabled(isAllGoodsComplete());
    // With one row left, its delete control is hidden so the last row cannot be deleted; with more
    // rows, every row's delete control is shown again.
    if (goodsViews.size() == 1) {
      goodsViews.get(0).findViewById(R.id.layoutDelete).setVisibility(View.GONE);
    } else if (goodsViews.size() > 1) {
      for (View viewItem : goodsViews) {
        viewItem.findViewById(R.id.layoutDelete).setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * 添加一个货物信息行布局
   */
  private void addGoods() {
    // Inflated with attachToRoot false so that the addView call below attaches it exactly once.
    final View goodsView = LayoutInflater.from(this).inflate(R.layout.item_policy_goods,
        layoutPolicyGoods, false);
    LinearLayout layoutDelete = goodsView.findViewById(R.id.layoutDelete);
    TextView tvName = goodsView.findViewById(R.id.tvDeleteIcon);
    TextView tvCategory = goodsView.findViewById(R.id.tvCategory);
    TextView tvPack = goodsView.findViewById(R.id.tvPack);
    TextView tvArrow = goodsView.findViewById(R.id.tvArrow);
    RelativeLayout rlName = goodsView.findViewById(R.id.layoutGoodsName);
    RelativeLayout rlCategory = goodsView.findViewById(R.id.layoutCategory);
    RelativeLayout rlPack = goodsView.findViewById(R.id.layoutPack);
    // Only the typeface is set on these views here; chosen values are written later in
    // onActivityResult into tvGoodsName, tvGoodsCategory and tvGoodsPack.
    tvName.setTypeface(typeface);
    tvCategory.setTypeface(typeface);
    tvPack.setTypeface(typeface);
    tvArrow.setTypeface(typeface);

    // One listener serves the delete control and the three field layouts, switching on the clicked
    // view's id; goodsView is captured so each row's listener acts on its own row.
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
          case R.id.layoutDelete:
            removeGoods(goodsView);
            break;
          case R.id.layoutGoodsName:
            intent = new Intent(PolicyGoodsListActivity.this, PolicyGoodsInfoChooseActivity.class);
            // The position is looked up at click time, not captured at creation, because deleting
            // an earlier row shifts indices; onActivityResult reads it back as goodsPosition.
            intent.putExtra("goodsPosition", goodsViews.indexOf(goodsView));
            intent.putExtra("type", 0);// 类型，区别是名称还是类别还是包装
            intent.putStringArrayListExtra("data", itemsResult.itemList);
            // Request codes 100, 101 and 102 tell onActivityResult whether a name, category or
            // packing was picked.
            startActivityForResult(intent, 100);
            break;
          case R.id.layoutCategory:
            intent = new Intent(PolicyGoodsListActivity.this, PolicyGoodsInfoChooseActivity.class);
            intent.putExtra("goodsPosition", goodsViews.indexOf(goodsView));
            intent.putExtra("type", 1);
            // The chooser receives only display strings, listed in categoryList order, so the
            // returned position indexes straight back into categoryList; position 2 selects
            // categoryList.get(2) and its categoryID.
            ArrayList<String> categoryList = new ArrayList<>();
            for (CategoryModel category : itemsResult.categoryList) {
              categoryList.add(category.categoryName);
            }
            intent.putStringArrayListExtra("data", categoryList);
            startActivityForResult(intent, 101);
            break;
          case R.id.layoutPack:
            intent = new Intent(PolicyGoodsListActivity.this, PolicyGoodsInfoChooseActivity.class);
            intent.putExtra("goodsPosition", goodsViews.indexOf(goodsView));
            intent.putExtra("type", 2);
            ArrayList<String> packList = new ArrayList<>();
            for (PolicyGoodsPackingModel category : itemsResult.packingList) {
              packList.add(category.packingName);
            }
            intent.putStringArrayListExtra("data", packList);
            startActivityForResult(intent, 102);
            break;
          default:
            break;
        }
      }
    };

    layoutDelete.setOnClickListener(listener);
    rlName.setOnClickListener(listener);
    rlCategory.setOnClickListener(listener);
    rlPack.setOnClickListener(listener);
    layoutPolicyGoods.addView(goodsView);

    goodsViews.add(goodsView);
    // Adding a model here keeps goodsItems the same length as goodsViews.
    goodsItems.add(new PolicyItemModel());
    // Same delete-visibility rule as in removeGoods: hidden on a single row, shown on all rows
    // once there are two or more.
    if (goodsViews.size() == 1) {
      goodsViews.get(0).findViewById(R.id.layoutDelete).setVisibility(View.GONE);
    } else if (goodsViews.size() > 1) {
      for (View viewItem : goodsViews) {
        viewItem.findViewById(R.id.layoutDelete).setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // With no result intent nothing is read and the button state is left unchanged.
    if (data==null){
      return;
    }
    try {
      // Both indexes fall back to 0 when the extra is absent.
      int goodsPosition = data.getIntExtra("goodsPosition", 0);
      int position = data.getIntExtra("position", 0);
      switch (requestCode) {
        case 100:
          if (resultCode == Activity.RESULT_OK) {
            TextView tvName = goodsViews.get(goodsPosition).findViewById(R.id.tvGoodsName);
            // If the picked name is already on any row, the pick is dropped and the method returns
            // before the button update. A toast appears only when that row is a different one:
            // with rows holding A and B, choosing A for the second row toasts, while choosing B
            // for it again returns silently.
            for (PolicyItemModel item: goodsItems) {// 如果选择的存在与已经选择的中则视为重复
              if (itemsResult.itemList.get(position).equals(item.name)){
                if (!itemsResult.itemList.get(position).equals(goodsItems.get(goodsPosition).name)) {
                  Toast.makeText(PolicyGoodsListActivity.this, R.string.item_duplicate, Toast.LENGTH_SHORT).show();
                }
                return;
              }
            }
            tvName.setText(itemsResult.itemList.get(position));
            goodsItems.get(goodsPosition).name = itemsResult.itemList.get(position);
          }
          break;
        case 101:
          if (resultCode == Activity.RESULT_OK) {
            TextView tvCategory = goodsViews.get(goodsPosition).findViewById(R.id.tvGoodsCategory);
            // position indexes categoryList in the same order the click handler sent the names.
            tvCategory.setText(itemsResult.categoryList.get(position).categoryName);
            goodsItems.get(goodsPosition).categoryID = itemsResult.categoryList.get(position).categoryID;
          }
          break;
        case 102:
          if (resultCode == Activity.RESULT_OK) {
            TextView tvPack = goodsViews.get(goodsPosition).findViewById(R.id.tvGoodsPack);
            // Only the chosen packing's ID is stored in the model; the name is just shown in the
            // row.
            tvPack.setText(itemsResult.packingList.get(position).packingName);
            goodsItems.get(goodsPosition).packingID = itemsResult.packingList.get(position).packingID;
          }
          break;
        default:
          break;
      }
      // 状态更新
      btnNext.setEnabled(isAllGoodsComplete());
    }catch (Exception e){
      // Any exception from the lookups, such as an out-of-range index, is only printed, leaving
      // the rows and the button as they were.
      e.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_policy_goods_list);
    // Binding must follow setContentView and come before initViews, which uses the bound views;
    // readIntentData runs last because addGoods inflates into layoutPolicyGoods.
    unbinder = ButterKnife.bind(this);
    initViews();
    readIntentData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // unbind throws if called twice, so the field is cleared after the first call.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @OnClick({R.id.tvHeaderLeft, R.id.tvHeaderRight, R.id.btnNext})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvHeaderLeft:
        finish();
        break;
      case R.id.tvHeaderRight:
        // Rows are capped at the number of goods names, since each row needs a distinct name: with
        // 3 names, a fourth add shows the toast instead.
        if (goodsItems.size()<itemsResult.itemList.size()) {
          addGoods();
          // 状态更新
          btnNext.setEnabled(isAllGoodsComplete());
        }else {
          Toast.makeText(PolicyGoodsListActivity.this,R.string.item_count_more_than_goods,Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.btnNext:
        Intent intent = new Intent(this, PolicyCreateActivity.class);
        intent.putExtra("data",itemsResult);
        // The cast holds because goodsItems is always the ArrayList created at the field, and
        // ArrayList implements Serializable.
        intent.putExtra("policyItemList", (Serializable) goodsItems);
        startActivity(intent);
        break;
      default:
        break;
    }
  }
}
