/*
 * A bottom popup where the user picks one value for each SKU attribute and a buy count, then goes
 * on to order confirmation or adds the goods to the shopping cart. show() clears every lookup map
 * and calls refreshSkus(), which indexes the goods' SKUs into name, value and "name,value" pair
 * maps and computes the first buy cap. After that, each adapter selection runs getAvailableAttrs,
 * updateSelectedSku and updateSelectedText in that order. maxBuyNum and hintResId are shared
 * state: each path that changes price or stock recomputes them, and the stepper toasts hintResId
 * when the user reaches maxBuyNum. updateButtons styles the two action buttons according to the
 * mode.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.callback.LoginCallback2;
import com.nd.android.store.command.RequestCallback;
import com.nd.android.store.businiss.StoreBusManager;
import com.nd.android.store.util.DimenUtils2;
import com.nd.android.store.util.HintToaster;
import com.nd.android.store.util.MessageToast;
import com.nd.android.store.util.SeckillUtils;
import com.nd.android.store.util.StoreUtils;
import com.nd.android.store.view.activity.NewStoreOrderConfirmActivity;
import com.nd.android.store.view.adapter.ArgumentAdapter;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.store.view.widget.StaticExpandableListView;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/***
 * Popup for picking a goods' SKU attributes and the buy count.
 */
public class ArgumentDialog implements View.OnClickListener{
	//models
	private int mode = 1;//1->all, 2->shopping cart, 3->quick buy
	private GoodsDetailInfo goodsDetail;
	/**
	 * Goods-level stock. It is shown and used as the cap whenever no single SKU is resolved.
	 */
	private int inventory;
	/**
	 * A value of -1 means there is no sale-strategy cap. Any value above -1 caps the count and
	 * makes the can-buy text visible.
	 */
	private int strategyLimit = -1;
	/**
	 * The current upper bound for the stepper. It is the smallest of the stock and whichever
	 * limits are set.
	 */
	private int maxBuyNum = -1;
	/**
	 * String shown when the stepper hits its max. It is set by whichever limit last lowered
	 * maxBuyNum, so the toast names the limit that applied.
	 */
	private int hintResId;
	private HashMap<String, String> selectedArgs = new HashMap<>();//K:attr-name, V:attr-value
	/**
	 * Attribute names in adapter group order. refreshSkus takes them from the first SKU that has
	 * attributes.
	 */
	private ArrayList<String> attrNames = new ArrayList<>();
	/**
	 * SKU id as a string, mapped to its "name,value" pairs. Every SKU gets an entry, even one with
	 * no attributes.
	 */
	private HashMap<String, List<String>> skuIdToAttrs = new HashMap<>();
	private HashMap<String, List<String>> attrNameToValues = new HashMap<>();//K:attr-name, V:attr-value
	/**
	 * The key uses the same "name,value" form that joinKey builds, so lookups by a selected pair
	 * match.
	 */
	private HashMap<String, List<String>> attrPairToSkuIds = new HashMap<>();//K:attr-name,value, V:sku-id
	/**
	 * Per-SKU stock keyed by the string id. getAvailableAttrs and the pair maps look SKUs up by
	 * this key.
	 */
	private HashMap<String, Integer> skuInventory = new HashMap<>();
	/**
	 * Price range text captured in refreshSkus. It is restored whenever the selection is
	 * incomplete.
	 */
	private SpannableStringBuilder priceScope;
	/**
	 * Stays null until every attribute has a value. The exception is a goods with a single SKU,
	 * which is preselected.
	 */
	private SkuInfo selectedSku;
	
	//views
	private Activity activity;
	private PopupWindow popupWindow;
	private View transparentBg;
	private View dialogContainer;
	private View closeView;
	private ImageView goodsImage;
	private StorePriceView priceView;
	private TextView remainNumText;
	private TextView selectedText;
	private StaticExpandableListView attrsList;
	private LinearLayout bottomLayout;
	private TextView confirmBuyButton;
	private TextView shopCartButton;
	private NdStepperView buyNumStepper;
	private TextView canBuyNumText;
	private HintToaster toaster;
	
	private ArgumentAdapter adapter;
	private ArgumentListener listener;
	
	/**
	 * Inflates and binds the views once, so the same popup can be shown again with other goods.
	 */
	public ArgumentDialog(Activity activity) {
		this.activity = activity;
		this.toaster = new HintToaster();
		initPopup();
	}
	
	/**
	 * The maps are cleared first because refreshSkus only appends to them. Without the clear, a
	 * second show would mix in the previous goods' pairs and SKU ids.
	 */
	public void show(GoodsDetailInfo goods, int stock, int mode) {
	    this.mode = mode;

	    selectedArgs.clear();
	    attrNames.clear();
	    skuIdToAttrs.clear();
	    attrNameToValues.clear();
	    attrPairToSkuIds.clear();
	    skuInventory.clear();
	    selectedSku = null;
	    this.goodsDetail = goods;
	    this.inventory = stock;
	    this.strategyLimit = StoreUtils.getStrategyLimit(this.goodsDetail.getSaleStrategy());
	    refreshSkus();
	    showWithMode(mode);
	}

	  /**
	   * Only ever lowers maxBuyNum, starting from its current value rather than from the stock.
	   * Example: maxBuyNum 10, inventory 6, strategy 4, single limit -1 gives 6, then 4, with the
	   * strategy hint. The SKU maps are not rebuilt here.
	   */
	  public void updateGoods(GoodsDetailInfo goods, int inventory)
	  {
	    this.goodsDetail = goods;
	    this.inventory = inventory;
	    this.strategyLimit = StoreUtils.getStrategyLimit(this.goodsDetail.getSaleStrategy());
	    this.remainNumText.setText(String.format(this.activity.getString(R.string.store_inventory), new Object[] { Integer.valueOf(this.inventory) }));

	    if (this.maxBuyNum > this.inventory) {
	      this.hintResId = R.string.store_buy_num_reach_inventory;
	      this.maxBuyNum = this.inventory;
	    }

	    if ((-1 < this.strategyLimit) && (this.maxBuyNum > this.strategyLimit)) {
	      this.hintResId = R.string.store_buy_num_reach_strategy;
	      this.maxBuyNum = this.strategyLimit;
	    }

	    int limitNum = goods.getHandleSingleLimitNum();
	    if ((-1 < limitNum) && (this.maxBuyNum > limitNum)) {
	      this.hintResId = R.string.store_limit_num;
	      this.maxBuyNum = limitNum;
	    }
	    updateBuyNum(this.maxBuyNum);
	    updateButtons();
	  }
	  
	  //Basic util 
      private void initPopup()
      {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.store_layout_arguments_dialog, null);
        this.popupWindow = new PopupWindow(view, -1, -2);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it on
        // platform versions that need one.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setAnimationStyle(R.style.store_popwindow_anim_style);

        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
          public void onDismiss()
          {
        	// Announces the close for accessibility and undoes the 0.5 dimming that showWithMode
        	// applied.
        	ArgumentDialog.this.activity.getWindow().getDecorView().announceForAccessibility(ArgumentDialog.this.activity.getResources().getString(R.string.store_cd_close_dialog));
            ArgumentDialog.this.setWindowAlpha(1.0F);
          }
        });
        this.popupWindow.setSoftInputMode(35);
        // Views are bound only after the popup exists, so bindViews can wire the listeners to its
        // content.
        bindViews(view);
      }
	  
	  /**
	   * Requires goodsDetail to be set, because updateButtons reads it in mode 1. Call show or
	   * updateGoods first.
	   */
	  public void showWithMode(int mode) {
		  this.mode = mode;
		  updateButtons();
		  setWindowAlpha(0.5F);
		  this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), 80, 0, 0);
	  }

	  // bind views
	  private void bindViews(View contentView)
	  {
	    this.transparentBg = contentView.findViewById(R.id.transparent_bg);
	    this.dialogContainer = contentView.findViewById(R.id.dialog_container);
	    this.closeView = contentView.findViewById(R.id.iv_arm_close);
	    this.goodsImage = ((ImageView)contentView.findViewById(R.id.iv_arm_goods));
	    this.priceView = ((StorePriceView)contentView.findViewById(R.id.tv_arm_price));
	    this.remainNumText = ((TextView)contentView.findViewById(R.id.tv_arm_remain_num));
	    this.selectedText = ((TextView)contentView.findViewById(R.id.tv_arm_selected));
	    this.attrsList = ((StaticExpandableListView)contentView.findViewById(R.id.elv_arm_attrs));
	    this.bottomLayout = ((LinearLayout)contentView.findViewById(R.id.ll_arguments_dialog_bottom));
	    this.confirmBuyButton = ((TextView)contentView.findViewById(R.id.tv_arg_confirm_buy));
	    this.shopCartButton = ((TextView)contentView.findViewById(R.id.tv_arg_confirm_shopcart));

	    // The footer holds the stepper and the can-buy text. As a list footer, it scrolls below
	    // the attribute groups.
	    View footer = View.inflate(this.activity, R.layout.store_layout_arg_footer, null);

	    this.buyNumStepper = ((NdStepperView)footer.findViewById(R.id.bnc_buy_num));
	    this.buyNumStepper.getStepperArribute().setDialogTitle(this.activity.getResources().getString(R.string.store_number_dialog_title));
	    
	    this.canBuyNumText = ((TextView)footer.findViewById(R.id.tv_can_buy_num));

	    // The footer is added before the adapter is set, which older ListView versions require.
	    this.attrsList.addFooterView(footer);

	    this.adapter = new ArgumentAdapter();
	    this.attrsList.setAdapter(this.adapter);

	    bindListeners();
	}
	  
	  /**
	   * Rebuilds the price, stock, caps and attribute indexes from goodsDetail, then hands the
	   * result to the adapter. It relies on the maps having been cleared by show.
	   */
	  private void refreshSkus() {
		    this.priceView.setMode(2);
		    // During a seckill, the price view shows the seckill prices with their tag. Otherwise
		    // it shows the normal SKU prices.
		    if (SeckillUtils.isInSeckill(this.goodsDetail.getSeckilStartTime(), this.goodsDetail.getSeckilEndTime(), this.goodsDetail.getIsSeckill()))
		      this.priceView.setDatasSec(this.goodsDetail.getSku(), SeckillUtils.SECKILL_TAG);
		    else {
		      this.priceView.setDatas(this.goodsDetail.getSku());
		    }

		    // Read after setDatas so the range reflects all SKUs. updateSelectedSku puts it back
		    // when a selection is undone.
		    this.priceScope = this.priceView.getPriceScope();
		    this.remainNumText.setText(String.format(this.activity.getString(R.string.store_inventory), new Object[] { Integer.valueOf(this.inventory) }));
		    
		    // The cap starts at the stock and is lowered by each set limit. Example: inventory 20,
		    // strategy 5, single limit 3 gives 20, then 5 with the strategy hint, then 3 with the
		    // limit hint. With both limits at -1, the cap is the stock.
		    this.hintResId = R.string.store_buy_num_reach_inventory;
		    this.maxBuyNum = this.inventory;
		    if ((-1 < this.strategyLimit) && (this.strategyLimit < this.maxBuyNum)) {
		      this.maxBuyNum = this.strategyLimit;
		      this.hintResId = R.string.store_buy_num_reach_strategy;
		    }

		    int limitNum = this.goodsDetail.getHandleSingleLimitNum();
		    if ((-1 < limitNum) && (limitNum < this.maxBuyNum)) {
		      this.maxBuyNum = limitNum;
		      this.hintResId = R.string.store_limit_num;
		    }
		    this.buyNumStepper.getStepperArribute().setMaxStep(this.maxBuyNum);
		    this.buyNumStepper.getStepperArribute().setMinStep(1);
		    
		    updateBuyNum(this.maxBuyNum);
		    ArrayList skus = this.goodsDetail.getSku();
		    // Walks every SKU once and fills four indexes: per-SKU pairs, stock, pair to SKU ids,
		    // and name to distinct values.
		    for (Iterator skuIterator = skus.iterator(); skuIterator.hasNext(); ) { SkuInfo sku = (SkuInfo)skuIterator.next();
		      String skuId = sku.getId() + "";
		      // Created even for SKUs without attributes, so the later lookup by id in
		      // getAvailableAttrs finds a list.
		      this.skuIdToAttrs.put(skuId, new ArrayList());
		      this.skuInventory.put(skuId, Integer.valueOf( sku.getInventory()));

		      ArrayList attributes = sku.getAttributes();

		      if ((attributes == null) || (attributes.isEmpty())) {
		        continue;
		      }
		      for (Iterator attrIterator = attributes.iterator(); attrIterator.hasNext(); ) { 
		    	  AttributeInfo attribute = (AttributeInfo)attrIterator.next();
		        String name = attribute.getName();
		        String value = attribute.getValue();
		        String pair = name + "," + value;

		        ((List)this.skuIdToAttrs.get(skuId)).add(pair);
		        if (!this.attrPairToSkuIds.containsKey(pair)) {
		          this.attrPairToSkuIds.put(pair, new ArrayList());
		        }

		        // Skips duplicate ids, so each pair lists a SKU at most once.
		        if (!((List)this.attrPairToSkuIds.get(pair)).contains(skuId)) {
		          ((List)this.attrPairToSkuIds.get(pair)).add(skuId + "");
		        }

		        if (!this.attrNameToValues.containsKey(name)) {
		          this.attrNameToValues.put(name, new ArrayList());
		        }

		        // Keeps each value once, in first-seen order. That order becomes the order of the
		        // choices in the adapter.
		        if (!((List)this.attrNameToValues.get(name)).contains(value)) {
		          ((List)this.attrNameToValues.get(name)).add(value);
		        }

		        // Adds names only while the list is shorter than this SKU's attribute count.
		        // Example: if the first SKU has color and size, attrNames becomes [color, size],
		        // and a later SKU with two attributes adds nothing.
		        if (this.attrNames.size() < attributes.size())
		          this.attrNames.add(attribute.getName());
		      }
		    }

		    // Exactly one SKU with no attributes: there is nothing to pick, so that SKU is
		    // selected at once.
		    if (isSingleSku(skus)) {
		      this.selectedSku = ((SkuInfo)skus.get(0));
		    } else {
		      // Exactly one SKU with one attribute: its only value is preselected and the adapter
		      // is told to show it as chosen. With several SKUs, nothing is preselected.
		      if (hasSingleAttr(skus)) {
		        AttributeInfo attr = ((SkuInfo)skus.get(0)).getAttributes().get(0);
		        this.selectedArgs.put(attr.getName(), attr.getValue());
		        this.selectedSku = ((SkuInfo)skus.get(0));
		        this.adapter.setDefaultSelected(true);
		      }
		    }
		    // Removing the name first makes a re-pick replace the old value, and makes a deselect
		    // clear it. The disabled pairs must be recomputed before the SKU and text, which read
		    // selectedArgs.
		    this.adapter.setOnSelectListener(                new ArgumentAdapter.OnSelectListener()
		    {
		      public void onSelect(boolean isSelect, String attrName, String attrValue) {
		        if (ArgumentDialog.this.selectedArgs.containsKey(attrName)) {
		          ArgumentDialog.this.selectedArgs.remove(attrName);
		        }

		        if (isSelect) {
		          ArgumentDialog.this.selectedArgs.put(attrName, attrValue);
		        }

		        ArgumentDialog.this.adapter.setDisabledAttrs(ArgumentDialog.this.getAvailableAttrs());
		        ArgumentDialog.this.updateSelectedSku();

		        ArgumentDialog.this.updateSelectedText(); }
		    });
		    updateSelectedText();

		    StoreUtils.loadImage(this.activity, this.goodsDetail.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, this.goodsImage);
		    this.adapter.setData(this.attrNames, this.attrNameToValues, getAvailableAttrs());

		    // Every group is expanded, and the group-click handler returns true so that groups can
		    // never be collapsed.
		    int groupCount = this.adapter.getGroupCount();
		    for (int i = 0; i < groupCount; i++) {
		      this.attrsList.expandGroup(i);
		    }
		    this.attrsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
		      public boolean onGroupClick(ExpandableListView parent, View aView, int groupPosition, long id) {
		        return true;
		      } } );
		  }
	  
	  /**
	   * True only when the list holds exactly one SKU and that SKU has no attributes.
	   */
	  private boolean isSingleSku(ArrayList<SkuInfo> skus) {
	    boolean result = false;

	    if (skus.size() == 1) {
	      SkuInfo first = skus.get(0);
	      return StoreUtils.isEmpty(first.getAttributes());
	    }

	    return result;
	  }

	  /**
	   * True only when the list holds exactly one SKU with exactly one attribute.
	   */
	  private boolean hasSingleAttr(ArrayList<SkuInfo> skus) {
	    if (skus.size() == 1) {
	      SkuInfo first = skus.get(0);

	      if ((!StoreUtils.isEmpty(first.getAttributes())) && (first.getAttributes().size() == 1))
	      {
	        return true;
	      }
	    }

	    return false;
	  }

	  /**
	   * Despite the name, returns the "name,value" pairs to disable, which the adapter receives
	   * through setDisabledAttrs. Example: SKUs A(red,S) with 0 stock, B(red,M) with 5 and
	   * C(blue,S) with 3. The first pass disables nothing, since red and S each have a SKU in
	   * stock. After red is picked, A is out of stock, so "size,S" is disabled.
	   */
	  private List<String> getAvailableAttrs() {
	    // First pass: a pair is disabled when every SKU carrying it has zero inventory.
	    // allOutOfStock is reset for each pair, so every pair of that SKU is checked.
	    ArrayList<String> availables = new ArrayList<>();
	    for (SkuInfo sku : this.goodsDetail.getSku()) {
	      // Only zero-stock SKUs can cause a pair to be disabled.
	      if (sku.getInventory() == 0) {
	        List<String> specialAttrs = this.skuIdToAttrs.get(sku.getId() + "");
	        boolean allOutOfStock = true;

	        for (String specialAttr : specialAttrs) {
	          allOutOfStock = true;
	          List<String> skuids = this.attrPairToSkuIds.get(specialAttr);
	          for (String skuid : skuids) {
	            if (this.skuInventory.get(skuid).intValue() != 0) {
	              allOutOfStock = false;
	              break;
	            }
	          }
	          if (allOutOfStock)
	          {
	        	  // The same pair can come from several empty SKUs, so it is added once.
	        	  if(!availables.contains(specialAttr)){
	        		  availables.add(specialAttr);  
	        	  }
	            
	          }
	        }
	      }
	    }

	    // Second pass: each out-of-stock SKU that carries a chosen pair disables its other pairs,
	    // since picking them would complete an empty SKU.
	    HashMap<String, String> nowSelected = this.selectedArgs;
	    if (nowSelected.size() != 0) {
	      for (Map.Entry<String, String> entry : nowSelected.entrySet()) {
	        String currentAttr = joinKey(entry.getKey(), entry.getValue());
	        List<String> currentSkuIds = this.attrPairToSkuIds.get(currentAttr);
	        for (String sid : currentSkuIds) {
	          if (this.skuInventory.get(sid).intValue() == 0) {
	            List<String> attrPairs = this.skuIdToAttrs.get(sid);
	            for (String pair : attrPairs) {
	              // The chosen pair itself is kept enabled, so the user can still tap it to
	              // deselect.
	              if ((!availables.contains(pair)) && (!currentAttr.equals(pair)))
	              {
	                availables.add(pair);
	              }
	            }
	          }
	        }
	      }
	    }
	    return availables;
	  }

	  private void updateSelectedSku() {
	    List keys = new ArrayList(this.attrNameToValues.keySet());
	    Collections.reverse(keys);

	    // A SKU is resolved only once every attribute name has a value. Any other state falls
	    // through to the goods-level reset below.
	    if ((this.selectedArgs.size() == this.attrNameToValues.keySet().size()) && (this.selectedArgs.size() > 0)) {
	      HashSet union = null;
	      Iterator keyIt = this.selectedArgs.entrySet().iterator();

	      while (keyIt.hasNext()) {
	        Map.Entry next = (Map.Entry)keyIt.next();
	        // The SKU id lists of the chosen pairs are intersected. Example: red gives [A,B] and M
	        // gives [B,C], which leaves {B}.
	        String key = joinKey((String)next.getKey(), (String)next.getValue());
	        List current = (List)this.attrPairToSkuIds.get(key);
	        if (union == null)
	          union = new HashSet(current);
	        else {
	          union.retainAll(current);
	        }
	      }

	      if ((union != null)) 
	      {
	        String selectSkuId = null;
	        this.selectedSku = null;

	        Iterator unionIterator = union.iterator();
	        // Takes the first id from the HashSet. If the intersection is empty, no id matches and
	        // selectedSku stays null.
	        if (unionIterator.hasNext()) {
	          selectSkuId = (String)unionIterator.next();
	        }

	        Iterator skuIterator = this.goodsDetail.getSku().iterator();
	        while(skuIterator.hasNext()){
	        	SkuInfo next = (SkuInfo)skuIterator.next();
	        	
	        	 // Ids are compared as strings because the maps store them as strings.
	        	 if (!String.valueOf(next.getId()).equals(selectSkuId)) {
	        		 continue;
	        	 }

	        	 this.selectedSku = next;

	        	 if (SeckillUtils.isInSeckill(this.goodsDetail.getSeckilStartTime(), this.goodsDetail.getSeckilEndTime(), this.goodsDetail.getIsSeckill())) {
	          	        this.priceView.setPriceSec(next.getPrice(), SeckillUtils.SECKILL_TAG);
	          	      }
	          	      else {
	          	        this.priceView.setPrice(next.getPrice());
	          	      }

	          	      this.remainNumText.setText(String.format(this.activity.getString(R.string.store_inventory), new Object[] { Integer.valueOf(next.getInventory()) }));

	          	      // getBuyLimit returns the cap under "max" and may return a hint under
	          	      // "resId". If no hint is returned, the previous hintResId is kept.
	          	      HashMap count = StoreUtils.getBuyLimit(next, this.strategyLimit, this.goodsDetail.getHandleSingleLimitNum());

	          	      this.maxBuyNum = ((Integer)count.get("max")).intValue();
	          	      Integer resId = (Integer)count.get("resId");
	          	      if (resId != null) {
	          	        this.hintResId = resId.intValue();
	          	      }
	          	      updateBuyNum(this.maxBuyNum);
	          	      // Stops after the first matching SKU.
	          	      break;
	        }

	      }

	    }
	    else
	    {
	      // An incomplete selection restores the price range and the goods-level stock. The cap is
	      // then recomputed the same way as in refreshSkus.
	      this.hintResId = R.string.store_buy_num_reach_inventory;
	      this.selectedSku = null;
	      this.priceView.setText(this.priceScope);
	      this.remainNumText.setText(String.format(this.activity.getString(R.string.store_inventory), new Object[] { Integer.valueOf(this.inventory) }));
	      this.maxBuyNum = this.inventory;
	      if ((-1 < this.strategyLimit) && (this.strategyLimit < this.maxBuyNum)) {
	        this.maxBuyNum = this.strategyLimit;
	        this.hintResId = R.string.store_buy_num_reach_strategy;
	      }

	      int limitNum = this.goodsDetail.getHandleSingleLimitNum();
	      if ((-1 < limitNum) && (limitNum < this.maxBuyNum)) {
	        this.maxBuyNum = limitNum;
	        this.hintResId = R.string.store_limit_num;
	      }

	      updateBuyNum(this.maxBuyNum);
	    }
	  }

	  /**
	   * Builds the prompt text. With every attribute chosen, it shows the selected hint and each
	   * value in quotes. Otherwise it shows the to-select hint and each name not yet chosen. Names
	   * come from the HashMap key set in reverse order, not from attrNames.
	   */
	  private void updateSelectedText() {
	    StringBuilder select = new StringBuilder();
	    List argNames = new ArrayList(this.attrNameToValues.keySet());
	    Collections.reverse(argNames);

	    Iterator nameIterator = argNames.iterator();
	    if (argNames.size() != 0) {
	      if (this.selectedArgs.size() == argNames.size()) {
	        select.append(this.activity.getString(R.string.store_arg_selected_hint));
	      } else {
	        select.append(this.activity.getString(R.string.store_arg_to_select_hint));
	      }
	    }
	    while (nameIterator.hasNext()) {
	      String name = (String)nameIterator.next();

	      // When everything is chosen, each value is quoted. Otherwise only the missing names are
	      // listed, for example the hint followed by "color " when only size has been picked.
	      if (this.selectedArgs.size() == argNames.size()) {
	        select.append("\"").append(this.selectedArgs.get(name)).append("\" ");
	      }
	      else if (!this.selectedArgs.containsKey(name)) {
	        select.append(name).append(" ");
	      }
	    }

	    this.selectedText.setText(select.toString());

	    if (this.listener != null) {
	      String result = null;

	      // The listener gets the chosen values joined by commas inside one pair of quotes, for
	      // example "red,M". With no selection, it gets the plain parameters text.
	      if (this.selectedArgs.size() > 0) {
	        StringBuffer append = new StringBuffer();
	        append.append("\"");
	        Iterator it = this.selectedArgs.entrySet().iterator();
	        while (it.hasNext()) {
	          Map.Entry entry = (Map.Entry)it.next();
	          append.append((String)entry.getValue() + ",");
	        }
	        String select2 = append.toString();
	        String attr;
	        // Removes the trailing comma that the loop leaves after the last value.
	        if (select2.endsWith(",")) {
	          attr = select2.substring(0, select2.length() - 1);
	        } else {
	          attr = select2;
	        }
	        attr = attr + "\"";
	        result = this.activity.getString(R.string.store_goods_detail_parameters_text_selected, new Object[] { attr });
	      } else {
	        result = this.activity.getString(R.string.store_goods_detail_parameters_text);
	      }

	      this.listener.onArgumentSelectChange(result);
	    }
	  }

	  /**
	   * Sets the stepper max to num and clamps the current value into [min, num]. Example: current
	   * 7 with num 3 becomes 3, and current 0 with min 1 becomes 1. The can-buy text shows
	   * strategyLimit, not num. When it is hidden, INVISIBLE keeps its space.
	   */
	  private void updateBuyNum(int num) {
	    if (-1 < this.strategyLimit) {
	      this.canBuyNumText.setVisibility(View.VISIBLE);
	      this.canBuyNumText.setText(String.format(this.activity.getString(R.string.store_arg_dialog_can_buy), new Object[] { Integer.valueOf(this.strategyLimit) }));
	    }
	    else {
	      this.canBuyNumText.setVisibility(View.INVISIBLE);
	    }
	    
	    this.buyNumStepper.getStepperArribute().setMaxStep(num);
	    int curValue = this.buyNumStepper.getCurInputValue();
	    // keep the current value within [min, num]
	    if (curValue > num)
	      curValue = num;
	    else if (curValue < this.buyNumStepper.getStepperArribute().getMinStep()) {
	      curValue = this.buyNumStepper.getStepperArribute().getMinStep();
	    }
	    
	    this.buyNumStepper.getStepperArribute().setInitStep(curValue);
	    // apply pushes the changed max and init step to the stepper.
	    this.buyNumStepper.apply();
	  }

	  /**
	   * Must build keys in the same "name,value" form that refreshSkus uses for its pair keys.
	   */
	  private String joinKey(String argName, String argValue) {
	    return argName + "," + argValue;
	  }
	  
	  // listeners
	  private void bindListeners() {
	    this.transparentBg.setOnClickListener(this);
	    // onClick has no branch for dialogContainer, so a tap on it only reaches this listener and
	    // does nothing.
	    this.dialogContainer.setOnClickListener(this);
	    this.closeView.setOnClickListener(this);
	    this.confirmBuyButton.setOnClickListener(this);
	    this.shopCartButton.setOnClickListener(this);

	    this.buyNumStepper.setStepperValueChangeListener(new OnStepperValueChangeListener()
	    {
	      public void onValueChage(int value)
	      {
	      }

	      public void onLimitMax(int value)
	      {
	        // Fires when the user tries to go past maxBuyNum. It shows the hint for whichever
	        // limit set that max.
	        ArgumentDialog.this.toaster.showToast(ArgumentDialog.this.hintResId);
	      }

	      public void onLimiMin(int value)
	      {
	      }
	    });
	  }

	@Override
	public void onClick(View v) {
		if(v==transparentBg){
			popupWindow.dismiss();
		}
		else if(v==closeView){
			popupWindow.dismiss();
		}
		else if(v==confirmBuyButton){
			// Buying needs a value for every attribute name and a non-null item list from
			// getOrderItems.
			if(selectedArgs.size()!=attrNameToValues.keySet().size() || getOrderItems()==null){
				MessageToast.show(R.string.store_arg_no_hint);
			}
			else if(listener!=null){
	        	// The listener decides whether the user may continue. The order screen opens only
	        	// when onChecked is called, using the currency of the selected SKU's first price.
	        	listener.onCheckLoginVipVoucher(new LoginCallback2()
		          {
		            public void onChecked()
		            {
		              NewStoreOrderConfirmActivity.start(activity, getOrderItems(), getCurrency2(), 1);
		            }
		          });
	        	// The popup is dismissed right away, without waiting for the check. The fields
	        	// that the callback reads stay set, because dismissal only restores the window
	        	// alpha.
	        	popupWindow.dismiss();
	        }
		}
		
		else if(v==shopCartButton){
			if (selectedArgs.size() != attrNameToValues.keySet().size())
				MessageToast.show(R.string.store_arg_no_hint);
			else{
				// Same selection check as the buy path, but the cart request is sent only after
				// the listener's check calls back.
				listener.onCheckLoginVipVoucher(new LoginCallback2()
				{
					public void onChecked() {
						ArgumentDialog.this.addToCart();
					}
				});
				popupWindow.dismiss();
			}
		}
		
	}
  
	  /**
	   * Sends the cart request only when the goods are known and either the first SKU has no
	   * attributes or a SKU has been resolved. The count comes from the stepper.
	   */
	  private void addToCart() {
		    if ((this.goodsDetail != null) && ((StoreUtils.isEmpty(this.goodsDetail.getSku().get(0).getAttributes())) || (this.selectedSku != null)))
		    {
		      final int buyNum = this.buyNumStepper.getCurInputValue();
		      StoreBusManager.instance().addShopCart(this.goodsDetail.getId(), buyNum, this.selectedSku.getId(), new RequestCallback<ShopCartItemInfo>(this.activity)
		      {
		        public void onSuccess(ShopCartItemInfo t) {
		          MessageToast.show(R.string.store_add_go_shopping_toast);
		          // Posts the added count on the event bus under this key, for code that tracks
		          // the cart size.
		          EventBus.postEvent("social_shop_eventbus_key_add_cartgoods_size", Integer.valueOf(buyNum));
		          ArgumentDialog.this.popupWindow.dismiss();
		        }

		        public void onFail(Exception e) {
		          MessageToast.showError(e);
		          Logger.e(ArgumentDialog.class, e.getMessage());
		        }
		      });
		    }
		  }

		  /**
		   * Returns the currency of the first price entry, so it requires selectedSku to be set.
		   */
		  private String getCurrency2()
		  {
		    return this.selectedSku.getPrice().get(0).getCurrency();
		  }
     
	  
	  /**
	   * Changes the alpha of the whole activity window: 0.5 while shown and 1.0 after dismissal.
	   */
	  private void setWindowAlpha(float percent) {
		    WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
		    params.alpha = percent;
		    this.activity.getWindow().setAttributes(params);
		  }

	  
	
	  public void setArgumentListener(ArgumentDialog.ArgumentListener listener) {
		    this.listener = listener;
		  }

	  private void updateButtons()
	  {
	    // Both buttons are made clickable first, so a greyed-out state from an earlier call does
	    // not carry over.
	    this.shopCartButton.setClickable(true);
	    this.confirmBuyButton.setClickable(true);
	    if (1 == this.mode) {
	      // Mode 1 always shows the buy button. The cart button appears only when the cart is
	      // enabled globally and the goods can go in a cart, and it is then hidden during a
	      // seckill.
	      int shopCartVisibility = ((StoreComponent.isEnableCart) && (this.goodsDetail.isCartable())) ? View.VISIBLE : View.GONE;
	      this.shopCartButton.setVisibility(shopCartVisibility);
	      this.confirmBuyButton.setVisibility(View.VISIBLE);

	      if (SeckillUtils.isInSeckill(this.goodsDetail.getSeckilStartTime(), this.goodsDetail.getSeckilEndTime(), this.goodsDetail.getIsSeckill())) {
	        this.shopCartButton.setVisibility(View.GONE);
	      }

	      // With both buttons visible they sit flush with zero margins. With only one, it gets the
	      // rounded confirm style.
	      if (this.shopCartButton.getVisibility() == View.VISIBLE) {
	        this.shopCartButton.setBackgroundResource(R.color.store_arguments_dailog_shopcart_bg);
	        this.shopCartButton.setTextColor(this.activity.getResources().getColor(R.color.store_arguments_dailog_shopcart_text_color));
	        this.shopCartButton.setText(R.string.store_confirm_shopcart);

	        this.confirmBuyButton.setBackgroundResource(R.drawable.store_selector_btn_bg_without_corner);
	        this.confirmBuyButton.setTextColor(this.activity.getResources().getColor(R.color.store_confirm_btn_text_color));

	        setMargins(this.shopCartButton, 0.0F, 0.0F);
	        setMargins(this.confirmBuyButton, 0.0F, 0.0F);
	      } else {
	        this.confirmBuyButton.setTextColor(this.activity.getResources().getColor(R.color.store_confirm_btn_text_color));
	        this.confirmBuyButton.setText(R.string.store_mall_buy_at_once);
	        setConfirmStyle(this.confirmBuyButton);
	      }

	      // When a sale reminder is set and the shelf time is still in the future, both buttons
	      // are greyed out and made unclickable.
	      if ((this.goodsDetail.getIsRemindSale() == 1) && (this.goodsDetail.getShelfTime() > StoreUtils.currentTime()))
	      {
	        this.shopCartButton.setTextColor(this.activity.getResources().getColor(R.color.store_shopcart_buy_unclickable));
	        this.shopCartButton.setClickable(false);

	        this.confirmBuyButton.setBackgroundResource(R.color.store_shopcart_buy_unclickable);
	        this.confirmBuyButton.setClickable(false);

	        setMargins(this.shopCartButton, 10.0F, 5.0F);
	        setMargins(this.confirmBuyButton, 10.0F, 5.0F);
	      }
	    } else if (2 == this.mode) {
	      this.confirmBuyButton.setVisibility(View.GONE);
	      this.shopCartButton.setVisibility(View.VISIBLE);
	      this.shopCartButton.setText(R.string.store_dialog_confirm);
	      this.shopCartButton.setTextColor(this.activity.getResources().getColor(R.color.store_confirm_btn_text_color));

	      setConfirmStyle(this.shopCartButton);
	    } else if (3 == this.mode) {
	      this.confirmBuyButton.setVisibility(View.VISIBLE);
	      this.shopCartButton.setVisibility(View.GONE);
	      this.confirmBuyButton.setText(R.string.store_dialog_confirm);
	      this.confirmBuyButton.setTextColor(this.activity.getResources().getColor(R.color.store_confirm_btn_text_color));

	      setConfirmStyle(this.confirmBuyButton);
	    }
	  }

	  /**
	   * Applies 10dp horizontal and 5dp vertical margins plus the buy background. The cast
	   * requires the view's parent to be a LinearLayout.
	   */
	  private void setConfirmStyle(View view) {
	    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
	    int margin10 = DimenUtils2.dip2px(this.activity, 10.0F);
	    int margin5 = DimenUtils2.dip2px(this.activity, 5.0F);
	    params.setMargins(margin10, margin5, margin10, margin5);
	    view.setBackgroundResource(R.drawable.store_goods_detail_buy_bg);
	  }

	  /**
	   * dip sets the left and right margins, and dip2 sets the top and bottom margins.
	   */
	  private void setMargins(View view, float dip, float dip2) {
	    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
	    int margin = DimenUtils2.dip2px(this.activity, dip);
	    int margin2 = DimenUtils2.dip2px(this.activity, dip2);
	    params.setMargins(margin, margin2, margin, margin2);
	  }

	  /**
	   * Returns null when there are no goods, or when the first SKU has attributes but none is
	   * resolved. Otherwise it returns one item with the selected SKU (which may be null for goods
	   * without attributes) and the stepper count.
	   */
	  public List<GoodForOrderInfo> getOrderItems()
	  {
	    ArrayList orderItems = null;
	    if (this.goodsDetail == null)
	      return null;
	    if ((!StoreUtils.isEmpty(this.goodsDetail.getSku().get(0).getAttributes())) && (this.selectedSku == null))
	    {
	      return null;
	    }
	    orderItems = new ArrayList();
	    orderItems.add(new GoodForOrderInfo(this.goodsDetail, this.selectedSku, this.buyNumStepper.getCurInputValue()));

	    return orderItems;
	  }
	  /**
	   * onArgumentSelectChange receives the summary text built in updateSelectedText.
	   * onCheckLoginVipVoucher must call the callback's onChecked for a buy or cart action to
	   * proceed.
	   */
	  public static abstract interface ArgumentListener
	  {
	    public abstract void onArgumentSelectChange(String text);

	    public abstract void onCheckLoginVipVoucher(LoginCallback2 callback);
	  }
}
