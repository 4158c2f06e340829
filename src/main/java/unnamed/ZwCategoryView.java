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
 * Menu of InfoItem categories. A null list gives the built-in top level; a given list is one
 * nested level opened from a parent item that has children.
 */
public class ZwCategoryView extends BaseView {

	private ListView listView;
	private ZwMenuAdapter adapter;
	private TextView titleText;
	private Button backButton;
	MainFrameView controller;
	private List items;
	private boolean hideBack;
	private String title;

	public ZwCategoryView(Activity activity, MainFrameView controller, String title, List items) {
		super(activity);
		this.controller = controller;
		this.title = title;
		// Without given items this is the top level: built-in list, no back button
		if (items == null) {
			this.hideBack = true;
			// Must run before initViews, which builds the adapter from items.
			loadDefaultItems();
		} else {
			this.items = items;
			this.hideBack = false;
		}
		// initViews assigns listView and backButton, so it must come before bindListeners or the
		// listeners attach to null.
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new ZwCategoryItemClickListener(this));
		backButton.setOnClickListener(new CategoryBackClickListener(this));
	}

	private void initViews() {
		view = LayoutInflater.from(activity).inflate(R.layout.zw_view, null);
		titleText = (TextView) view.findViewById(R.id.zwTitleText);
		titleText.setText(title);
		backButton = (Button) view.findViewById(R.id.backButton);
		if (hideBack) {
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
		items = new ArrayList();
		items.add(new InfoItem("领导介绍", "http://opengov.example/portal/szf/sjgldxx/ldjs/", 2));
		// The click handler for type 1 ignores this URL and rebuilds it from a fixed root and
		// path. Change both together.
		items.add(new InfoItem("机构设置", "http://city.example/app/zhengwu/201311/t20131108_1105143.json", 1));
		items.add(new InfoItem("概况介绍", "http://opengov.example/portal/24880/24883/"));
		items.add(new InfoItem("法规公文", "http://opengov.example/portal/24880/24886/"));
		items.add(new InfoItem("主要工作", "http://opengov.example/portal/24880/24887/"));
		items.add(new InfoItem("计划规划", "http://opengov.example/portal/24880/24884/"));
		items.add(new InfoItem("总结公报", "http://opengov.example/portal/24880/24885/"));
		items.add(new InfoItem("人事信息", "http://opengov.example/portal/24880/24891/"));
		items.add(new InfoItem("国民经济和社会发展统计", "http://opengov.example/portal/24880/24888/"));
		items.add(new InfoItem("采购与招投标", "http://opengov.example/portal/24880/24890/"));

		// Items with children open another ZwCategoryView rather than a list. Each child URL nests
		// under its parent's path, e.g. 25181/ then 25181/25182/.
		InfoItem item = new InfoItem("财政信息", "http://opengov.example/portal/24880/25181/");
		item.addChild("财政预决算", "http://opengov.example/portal/24880/25181/25182/");
		item.addChild("专项经费", "http://opengov.example/portal/24880/25181/25183/");
		item.addChild("三公经费", "http://opengov.example/portal/24880/25181/25184/");
		item.addChild("行政经费", "http://opengov.example/portal/24880/25181/25185/");
		item.addChild("行政事业性收费", "http://opengov.example/portal/24880/25181/25186/");
		items.add(item);

		items.add(new InfoItem("重大建设项目", "http://opengov.example/portal/24880/25117/"));

		InfoItem item2 = new InfoItem("民生建设", "http://opengov.example/portal/24880/25118/");
		item2.addChild("保障性住房", "http://opengov.example/portal/24880/25118/25146/");
		item2.addChild("医疗", "http://opengov.example/portal/24880/25118/25147/");
		item2.addChild("教育", "http://opengov.example/portal/24880/25118/25148/");
		item2.addChild("社会保障", "http://opengov.example/portal/24880/25118/25149/");
		item2.addChild("劳动就业", "http://opengov.example/portal/24880/25118/25150/");
		item2.addChild("扶贫", "http://opengov.example/portal/24880/25118/25151/");
		items.add(item2);

		InfoItem item3 = new InfoItem("监督检查", "http://opengov.example/portal/24880/24892/");
		item3.addChild("执法监管", "http://opengov.example/portal/24880/24892/24948/");
		item3.addChild("生产安全", "http://opengov.example/portal/24880/24892/25153/");
		item3.addChild("环境保护", "http://opengov.example/portal/24880/24892/25154/");
		item3.addChild("食品药品", "http://opengov.example/portal/24880/24892/25155/");
		item3.addChild("公共卫生", "http://opengov.example/portal/24880/24892/25157/");
		item3.addChild("物价消费", "http://opengov.example/portal/24880/24892/25158/");
		item3.addChild("产品质量", "http://opengov.example/portal/24880/24892/25156/");
		items.add(item3);

		InfoItem item4 = new InfoItem("社会公益", "http://opengov.example/portal/24880/25170/");
		item4.addChild("救灾款物管理", "http://opengov.example/portal/24880/25170/25171/");
		item4.addChild("优抚款物管理", "http://opengov.example/portal/24880/25170/25172/");
		item4.addChild("捐助款物管理", "http://opengov.example/portal/24880/25170/25173/");
		item4.addChild("彩票公益金款物管理", "http://opengov.example/portal/24880/25170/25174/");
		item4.addChild("其他", "http://opengov.example/portal/24880/25170/25175/");
		items.add(item4);

		items.add(new InfoItem("行政许可", "http://opengov.example/portal/24880/24894/"));
		items.add(new InfoItem("政府事项目录", "http://opengov.example/portal/24880/24893/"));
		items.add(new InfoItem("应急管理", "http://opengov.example/portal/24880/25109/"));

		items.add(new InfoItem("城乡建设和管理", "http://opengov.example/portal/24880/25124/"));

		InfoItem item5 = new InfoItem("土地利用", "http://opengov.example/portal/24880/25129/");
		item5.addChild("土地利用总体规划", "http://opengov.example/portal/24880/25129/25161/");
		item5.addChild("土地征收征用", "http://opengov.example/portal/24880/25129/25164/");
		item5.addChild("房屋拆迁", "http://opengov.example/portal/24880/25129/25163/");
		item5.addChild("宅基地使用和审批", "http://opengov.example/portal/24880/25129/25162/");
		items.add(item5);

		items.add(new InfoItem("乡镇经济实体", "http://opengov.example/portal/24880/25133/"));
		items.add(new InfoItem("农村工作", "http://opengov.example/portal/24880/25135/"));
		items.add(new InfoItem("债权债务", "http://opengov.example/portal/24880/25131/"));
		items.add(new InfoItem("筹资筹劳", "http://opengov.example/portal/24880/25132/"));
		items.add(new InfoItem("贯彻落实国家农村政策", "http://opengov.example/portal/24880/25127/"));
		items.add(new InfoItem("计划生育", "http://opengov.example/portal/24880/25134/"));

		items.add(new InfoItem("其他", "http://opengov.example/portal/24880/24895/"));
	}

}
