/*
 * Shows a titled list of InfoItem categories for MainFrameView. The list is either the items
 * passed in or, when none are given, a built-in top-level list of open-government sections, some
 * of them with child sections. Item taps go to ZwCategoryItemClickListener, and the back button
 * goes to CategoryBackClickListener, which calls controller.showNavigation. The constructor fixes
 * the order of setup: title, controller and items are set first, then the views are inflated, then
 * the listeners are bound.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevia.wangning.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its whole UI in the constructor and keeps the inflated root in the inherited view field.
 */
public class ZwCategoryView extends BaseView {

	private ListView listView;
	private ZwMenuAdapter adapter;
	private TextView titleText;
	private Button backButton;
	/**
	 * Package-private so the click listeners can reach the controller.
	 */
	MainFrameView controller;
	/**
	 * Raw List of InfoItem. For the built-in list it is created here; otherwise the caller's list
	 * object is kept and handed to the adapter.
	 */
	private List items;
	/**
	 * True only when the view is built from the default list, and then the back button is hidden.
	 */
	private boolean hideBack;
	private String title;

	/**
	 * Passing null items selects the built-in list; any non-null list, even an empty one, is shown
	 * as given, with a back button.
	 */
	public ZwCategoryView(Activity activity, MainFrameView controller, String title, List items) {
		super(activity);
		this.controller = controller;
		this.title = title;
		// Without given items this is the top level: built-in list, no back button
		if (items == null) {
			this.hideBack = true;
			loadDefaultItems();
		} else {
			this.items = items;
			this.hideBack = false;
		}
		// initViews reads items and hideBack, so both must be set before it runs.
		initViews();
		// Listeners are attached after initViews, which creates listView and backButton.
		bindListeners();
	}

	private void bindListeners() {
		// Each listener keeps a reference to this view and reaches controller through it.
		listView.setOnItemClickListener(new ZwCategoryItemClickListener(this));
		backButton.setOnClickListener(new CategoryBackClickListener(this));
	}

	private void initViews() {
		view = LayoutInflater.from(activity).inflate(R.layout.zw_view, null);
		titleText = (TextView) view.findViewById(R.id.zwTitleText);
		titleText.setText(title);
		backButton = (Button) view.findViewById(R.id.backButton);
		if (hideBack) {
			// GONE rather than INVISIBLE, so the button takes no space in the layout.
			backButton.setVisibility(View.GONE);
		}
		listView = (ListView) view.findViewById(R.id.listView);
		adapter = new ZwMenuAdapter(activity, items);
		listView.setAdapter(adapter);
	}

	/**
	 * Adding order is the display order. A third argument is the type read by
	 * ZwCategoryItemClickListener: 2 opens the leader page, 1 the pushed page.
	 */
	private void loadDefaultItems() {
		// A fresh list is made for each call, so each top-level view owns its own entries.
		items = new ArrayList();
		items.add(new InfoItem("领导介绍", "http://opengov.example/portal/szf/sjgldxx/ldjs/", 2));
		// Type 1 entry, which opens the pushed page; its URL names a JSON file rather than a
		// folder.
		items.add(new InfoItem("机构设置", "http://city.example/app/zhengwu/201311/t20131108_1105143.json", 1));
		// Entries built with two arguments carry no type, unlike the first two.
		items.add(new InfoItem("概况介绍", "http://opengov.example/portal/24880/24883/"));
		items.add(new InfoItem("法规公文", "http://opengov.example/portal/24880/24886/"));
		items.add(new InfoItem("主要工作", "http://opengov.example/portal/24880/24887/"));
		items.add(new InfoItem("计划规划", "http://opengov.example/portal/24880/24884/"));
		items.add(new InfoItem("总结公报", "http://opengov.example/portal/24880/24885/"));
		items.add(new InfoItem("人事信息", "http://opengov.example/portal/24880/24891/"));
		items.add(new InfoItem("国民经济和社会发展统计", "http://opengov.example/portal/24880/24888/"));
		items.add(new InfoItem("采购与招投标", "http://opengov.example/portal/24880/24890/"));

		// A parent entry gets its sub-sections through addChild and is added to items only after
		// its last child.
		InfoItem financeItem = new InfoItem("财政信息", "http://opengov.example/portal/24880/25181/");
		financeItem.addChild("财政预决算", "http://opengov.example/portal/24880/25181/25182/");
		financeItem.addChild("专项经费", "http://opengov.example/portal/24880/25181/25183/");
		financeItem.addChild("三公经费", "http://opengov.example/portal/24880/25181/25184/");
		financeItem.addChild("行政经费", "http://opengov.example/portal/24880/25181/25185/");
		financeItem.addChild("行政事业性收费", "http://opengov.example/portal/24880/25181/25186/");
		items.add(financeItem);

		items.add(new InfoItem("重大建设项目", "http://opengov.example/portal/24880/25117/"));

		InfoItem livelihoodItem = new InfoItem("民生建设", "http://opengov.example/portal/24880/25118/");
		livelihoodItem.addChild("保障性住房", "http://opengov.example/portal/24880/25118/25146/");
		livelihoodItem.addChild("医疗", "http://opengov.example/portal/24880/25118/25147/");
		livelihoodItem.addChild("教育", "http://opengov.example/portal/24880/25118/25148/");
		livelihoodItem.addChild("社会保障", "http://opengov.example/portal/24880/25118/25149/");
		livelihoodItem.addChild("劳动就业", "http://opengov.example/portal/24880/25118/25150/");
		livelihoodItem.addChild("扶贫", "http://opengov.example/portal/24880/25118/25151/");
		items.add(livelihoodItem);

		InfoItem supervisionItem = new InfoItem("监督检查", "http://opengov.example/portal/24880/24892/");
		supervisionItem.addChild("执法监管", "http://opengov.example/portal/24880/24892/24948/");
		supervisionItem.addChild("生产安全", "http://opengov.example/portal/24880/24892/25153/");
		supervisionItem.addChild("环境保护", "http://opengov.example/portal/24880/24892/25154/");
		supervisionItem.addChild("食品药品", "http://opengov.example/portal/24880/24892/25155/");
		supervisionItem.addChild("公共卫生", "http://opengov.example/portal/24880/24892/25157/");
		supervisionItem.addChild("物价消费", "http://opengov.example/portal/24880/24892/25158/");
		supervisionItem.addChild("产品质量", "http://opengov.example/portal/24880/24892/25156/");
		items.add(supervisionItem);

		InfoItem welfareItem = new InfoItem("社会公益", "http://opengov.example/portal/24880/25170/");
		welfareItem.addChild("救灾款物管理", "http://opengov.example/portal/24880/25170/25171/");
		welfareItem.addChild("优抚款物管理", "http://opengov.example/portal/24880/25170/25172/");
		welfareItem.addChild("捐助款物管理", "http://opengov.example/portal/24880/25170/25173/");
		welfareItem.addChild("彩票公益金款物管理", "http://opengov.example/portal/24880/25170/25174/");
		welfareItem.addChild("其他", "http://opengov.example/portal/24880/25170/25175/");
		items.add(welfareItem);

		items.add(new InfoItem("行政许可", "http://opengov.example/portal/24880/24894/"));
		items.add(new InfoItem("政府事项目录", "http://opengov.example/portal/24880/24893/"));
		items.add(new InfoItem("应急管理", "http://opengov.example/portal/24880/25109/"));

		items.add(new InfoItem("城乡建设和管理", "http://opengov.example/portal/24880/25124/"));

		InfoItem landItem = new InfoItem("土地利用", "http://opengov.example/portal/24880/25129/");
		landItem.addChild("土地利用总体规划", "http://opengov.example/portal/24880/25129/25161/");
		landItem.addChild("土地征收征用", "http://opengov.example/portal/24880/25129/25164/");
		landItem.addChild("房屋拆迁", "http://opengov.example/portal/24880/25129/25163/");
		landItem.addChild("宅基地使用和审批", "http://opengov.example/portal/24880/25129/25162/");
		items.add(landItem);

		items.add(new InfoItem("乡镇经济实体", "http://opengov.example/portal/24880/25133/"));
		items.add(new InfoItem("农村工作", "http://opengov.example/portal/24880/25135/"));
		items.add(new InfoItem("债权债务", "http://opengov.example/portal/24880/25131/"));
		items.add(new InfoItem("筹资筹劳", "http://opengov.example/portal/24880/25132/"));
		items.add(new InfoItem("贯彻落实国家农村政策", "http://opengov.example/portal/24880/25127/"));
		items.add(new InfoItem("计划生育", "http://opengov.example/portal/24880/25134/"));

		// Closes the list at 27 top-level entries, five of which have children.
		items.add(new InfoItem("其他", "http://opengov.example/portal/24880/24895/"));
	}

}
