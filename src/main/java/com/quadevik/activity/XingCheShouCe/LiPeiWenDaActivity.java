/*
 * Reads a plist-format XML raw resource with a SAX parser into a sorted map, lists the map's keys
 * as rows, and on a row tap shows a detail page of fixed HTML. The detail content is chosen only
 * by the row's position in a switch, not by the key text, so row N's title comes from the N-th key
 * while its page comes from case N. onCreate must parse before wiring views, because the adapter
 * reads data and keys. A ViewSwitcher flips between the list and the detail page. One button flips
 * back to the list and the other closes the activity.
 */
package com.quadevik.activity.XingCheShouCe;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quadevik.PlistUtil.PlistHandler;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class LiPeiWenDaActivity extends BaseActivity {

	/**
	 * Holds the list and the detail page; showNext moves to its next child and showPrevious moves
	 * back.
	 */
	private ViewSwitcher mSwitcher;
	private Button mPreButton;// 返回按钮
	private Button mNextButton;// 返回到列表的按钮
	private ListView mListView;
	private WebView mWebView;// 要显示理赔内容的WebView
	private TextView mNextTitleTV;// 理赔内容显示页面的标题

	/**
	 * Filled once by payForSAX from the parsed plist. A TreeMap keeps its keys in ascending String
	 * order, and that order fixes the row order.
	 */
	private TreeMap<String, Object> data = null;
	/**
	 * Snapshot of data's keys in the map's sorted order, so keys[i] is the title of list row i.
	 */
	private String[] keys = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The parse comes first: onClick builds the adapter, whose getCount and getView read data
		// and keys.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.payfor);
		payForSAX();
		findView();
		onClick();

	}

	/**
	 * Parses R.raw.claims with PlistHandler and stores the handler's map result and its key array.
	 * Each caught exception only prints a stack trace, so after a failure data and keys keep their
	 * earlier values, which are null on the first call.
	 */
	private void payForSAX() {
		// 首先得到SAX解析工厂
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser saxparser;
		try {
			saxparser = factory.newSAXParser();
			PlistHandler plistHandler = new PlistHandler();
			// The stream is closed in the finally block, so it is released even when parse throws
			// a SAXException or IOException.
			InputStream in = this.getResources().openRawResource(R.raw.claims);
			try {
				saxparser.parse(in, plistHandler);
			} finally {
				in.close();
			}
			data = plistHandler.getMapResult();
			// Verbose logs of the whole map and its key set, with an empty tag.
			LogUtils.logVerbose("", "" + data);
			LogUtils.logVerbose("", "" + data.keySet());
			// The array is sized to the map, so toArray fills this same array in ascending key
			// order. For example, keys "b", "a", "c" become {"a", "b", "c"}.
			keys = new String[data.size()];
			keys = data.keySet().toArray(keys);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the views by id from the payfor layout. It must run after setContentView, or
	 * findViewById returns null for these ids.
	 */
	private void findView() {
		mSwitcher = (ViewSwitcher) this.findViewById(R.id.payfor_framelayout);
		mPreButton = (Button) this.findViewById(R.id.payfor_pre_cancel);
		mNextButton = (Button) this
				.findViewById(R.id.payfor_next_cancel_detail);
		mListView = (ListView) this.findViewById(R.id.payfor_list);

		mWebView = (WebView) this.findViewById(R.id.payfor_webview);
		mNextTitleTV = (TextView) this.findViewById(R.id.payfor_detail_title);
	}

	/**
	 * Wires the two buttons and the list. It must run after findView, since it dereferences
	 * mPreButton, mNextButton and mListView.
	 */
	private void onClick() {
		mPreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ends the activity from either page.
				finish();
			}
		});
		mNextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns from the detail page to the list. The WebView keeps its last page until
				// the next row tap reloads it.
				mSwitcher.showPrevious();
			}
		});

		// The adapter is built here, after payForSAX has set data, because getCount is called as
		// soon as the adapter is attached.
		adapter = new PayForAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to 9 each set their own hard-coded title and HTML, then show the
				// detail page. Any higher position falls to default, and the view stays unchanged.
				// Reordering or adding plist keys does not change these pages.
				switch (position) {
				case 0:

					// This title is set directly and is not taken from keys[position].
					mNextTitleTV.setText("出险报案、理赔流程");

					// A null base URL with "text/html" and "utf-8" renders the string as a
					// standalone page. Case 0 is the only page with an inline style block and tel:
					// links for the phone numbers.
					mWebView.loadDataWithBaseURL(null,

					"<style type=\"text/css\">"

					+ "body {background:#eee;padding:4px;margin:0;" + "margin:0;"

					+ "}"
							+ "h1{text-align:center;font-size:30px;}h2{color:#333;font-size:18px;padding:5px 10px;margin:0 0 15px 0;line-height:30px}"
							+ " h2 i {font-size:18px;background:#f60;-moz-border-radius:20px;-webkit-border-radius:20px;text-align:center;overflow:hidden;color:#fff;padding:5px 10px;margin-right:10px}"
							+ "div {background:#fff;-moz-border-radius:8px;-webkit-border-radius:8px;border:1px solid #ddd;overflow:hidden;margin-bottom:12px} p{margin:0;border-bottom:1px solid #ddd;padding:10px;font-size:14px;} em {font-family:Helvetica;font-size:22px;display:block;clear:both;font-style:normal}</style>"

							+ "<h2><i>1</i>交警事故报案</h2>"
							+ "<div><p>非高速公路情况下，请电话:<em><a href=\"tel:122\">122</a></em></p><p>高速公路，请电话:<em><a href=\"tel:12122\">12122</a></em></p><p>报案完毕，等待交警到现场处理定责</p></div>"

							+ "<h2><i>2</i>全责方联系自己的保险公司，如双方都有责任联系各自的保险公司。</h2>"
							+ "<div>"
							+ "<p>中国人民财产保险股份有限公司:<em><a href=\"tel:95518\">95518</a></em></p>"

							+ "<p>中国人寿财产保险股份有限公司:<em><a href=\"tel:95519\">95519</a></em></p>"

							+ "<p>中国太平洋财产保险股份有限公司:<em><a href=\"tel:95500\">95500</a></em></p>"

							+ "<p>中国平安财产保险股份有限公司:<em><a href=\"tel:95512\">95512</a></em></p>"

							+ "<p>中华联合财产保险公司:<em><a href=\"tel:95585\">95585</a></em></p>"

							+ "<p>中国大地财产保险公司:<em><a href=\"tel:95590\">95590</a></em></p>"

							+ "<p>天安保险股份有限公司:<em><a href=\"tel:95505\">95505</a></em></p>"

							+ "<p>大众保险股份有限公司:<em><a href=\"tel:96012345\">96012345</a></em></p>"

							+ "<p>华泰财产保险股份有限公司:<em><a href=\"tel:95509\">95509</a></em></p>"

							+ "<p>永安财产保险股份有限公司:<em><a href=\"tel:95502\">95502</a></em></p>"

							+ "<p>华安财产保险股份有限公司:<em><a href=\"tel:95556\">95556</a></em></p>"

							+ "<p>安邦财产保险股份有限公司:<em><a href=\"tel:95569\">95569</a></em></p>"

							+ "<p>阳光财产保险股份有限公司:<em><a href=\"tel:95510\">95510</a></em></p>"

							+ "<p>中银保险有限公司:<em><a href=\"tel:400-6995566\">400-6995566</a></em></p>"

							+ "<p>都邦财产保险股份有限公司:<em><a href=\"tel:400-88-95586\">400-88-95586</a></em></p>"

							+ "<p>渤海财产保险股份有限公司:<em><a href=\"tel:4006-11-6666\">4006-11-6666</a></em></p>"

							+ "</div><h2><i>3</i>待保险公司方处理完毕，根据车子情况，如能开，车主拿好交警开的事故责任认定书，自行开到服务商处维修；如车子损伤严重，则请联系拖车公司进行拖车。</h2>"
							+ "<h2><i>4</i>等待服务商向保险公司联系定损</h2>"
							+ "<h2><i>5</i>维修完成后，车主拿好交警事故认定书、保单、定损单、维修清单、维修发票交到保险公司服务大厅，等待将维修款赔付到自己的银行卡上。（一般大多数服务商都提供代车主理赔服务）</h2>"

							+ "", "text/html", "utf-8", null);
					// Flips after the content is loaded, so the detail page opens on the new text.
					mSwitcher.showNext();
					break;
				case 1:
					mNextTitleTV.setText("哪些情况下可以去索赔?");

					// A plain HTML fragment with no style block; <P> tags separate the numbered
					// items.
					mWebView.loadDataWithBaseURL(

					null,

					"1、车撞墙(树木、水泥墩、栏杆、电线杆等物体)。"
							+ "<P>2、别人的车相撞了。"
							+ "<P>3、车撞人 。"
							+ "<P>4、车风档玻璃碎裂 。"
							+ "<P>5、事故中司机或乘客受伤。"
							+ "<P>6、车自燃。"
							+ "<P>7、车丢失(或被抢)。", "text/html", "utf-8", null);
					mSwitcher.showNext();
					break;
				case 2:

					mNextTitleTV.setText("撞墙事故索赔程序");

					// <BR> breaks lines inside a step and <P> starts each numbered step.
					mWebView.loadDataWithBaseURL(
							null,

							"(一)、报案"
									+ "<BR>1、带保险单、行驶证、驾驶证开您的车到保险公司。"
									+ "<BR>2、在理赔部填写《车辆出险登记表》《出险通知书》。"
									+ "<P>(二)、定损"
									+ "<BR>带《车辆出险登记表》找理赔部定损人员以确定修理项"
									+ "目和费用。定损后，会给您一张《定损单》。不要遗漏修理项"
									+ "目;修理费不能定得太低。"
									+ "<P>(三)、修车"
									+ "<BR>1、把车、《定损单》一起交修理厂。 修理厂按《定损单》"
									+ "修车，并给您一张《提车单》作提车证明。"
									+ "<BR>2、车修好后，凭《提车单》支付修理费后提车，并向修理厂"
									+ "索要：《修车发票》《托修单》《施工单》《材料单》(均须盖修理厂"
									+ "公章)。"
									+ "<P>(四)、开事故证明"
									+ "<BR>若损失不大，可任意找人写一个《第三方证明》;若损失很"
									+ "大，索赔时保险公司有可能向您要交通队或安委会出具的事"
									+ "故证明。"
									+ "<P>(五)、递交单证"
									+ "<BR>将《出险通知书》、《定损单》、《修车发票》、《托修单》、"
									+ "《施工单》、《材料单》、《第三方证明》、《赔款结算单》统统交"
									+ "保险公司理赔部。"
									+ "<P>(六)、领赔款"
									+ "<BR>递交索赔单证后，接到保险公司领赔款通知，带身份证和"
									+ "《车辆出险登记表》领赔款。", "text/html", "utf-8", null);
					mSwitcher.showNext();
					break;
				case 3:

					// The document list for the same scenario as case 2, in the same HTML style.
					mNextTitleTV.setText("撞墙索赔所需单证");
					mWebView.loadDataWithBaseURL(

					null,
							"1、《出险通知书》：保险公司提供，保户填写。车主是单位的需盖章，是个人则需签字。"
									+ "<P>2、《托修单》：保险公司提供，修理厂填写并盖章。车主是单位的需盖章，是个人则需签字。"
									+ "<P>3、《定损单》：保险公司提供并填写，修理厂使用后交回保险公司。"
									+ "<P>4、《修车发票》：修理厂提供。"
									+ "<P>5、《施工单》：修理厂提供、填写并盖章。"
									+ "<P>6、《材料单》：修理厂提供、填写并盖章。"
									+ "<P>7、《第三方证明》：保险公司提供。车主是单位的需盖章，"
									+ " 是个人则需签字。"
									+ "<P>8、《赔款结算书》：由保险公司提供。"
									+ " 车主是单位的需盖章，"
									+ " 是个人则需签字。", "text/html", "utf-8",
					null);
					mSwitcher.showNext();
					break;
				case 4:
					mNextTitleTV.setText("撞车事故的交通责任区分对索赔的影响");
					// Each section's body starts with eight non-breaking spaces, which act as a
					// first-line indent.
					mWebView.loadDataWithBaseURL(
							null,
							"(一)、负全部责任"
									+ "<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp您要承担自己车和对方车的全部损失，要负责给对方修车。索赔时，把双方的车送到您的保险公司定损、修理。修完车后，拿着对方车的修车发票去交通队结案，还要开出一份事故证明。把事故证明和修车手续送到您的保险公司，等领回赔款。"
									+ "<P>(二)、负主要责任"
									+ "<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp您要承担双方车辆损失的之和的大部分(70%或**%)。索赔时，把双方的车送到双方的保险公司定损，然后去您的保险公司指定的修理厂修双方的车。让修理厂把修车手续做成两份，自己一份，交对方车主一份。凡是双方责任(主要、对等、次要)都要由双方保险公司定损，由责任大的一方的保险公司指定修理厂修车。"
									+ "<P>(三)、负对等责任"
									+ "<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp您要承担双方车辆损失之和的50%。如果双方没有异议，交通队一般会判各修各的车。索赔时，方法和负主要责任索赔差不多。如果是各修各的车，您可以按负全部责任的方法去索赔，只是最后要把交通队的事故证明交给您的保险公司。"
									+ "<P>(四)、负次要责任"
									+ "<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp您承担双方车辆损失之和的小部分(30%或40%)。报案、定损的方法与负主要责任相同。不同的是，您的车将由对方的保险公司指定修理厂修理;还要向对方车主索要一份修车手续连同事故证明一起交给您的保险公司。"
									+ "<P>(五)、不负责任"
									+ "<BR>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp您的车和对方车的全部损失由对方承担，交通队也不会扣您的分、罚您的款。您完全不必向保险公司报案，明年续保时，您还可以从保险公司得到10%的安返。",
							"text/html", "utf-8", null);
					mSwitcher.showNext();
					break;
				case 5:

					mNextTitleTV.setText("撞车事故索赔程序");

					// Same step structure as case 2, with an added first step on deciding whether
					// to report at all.
					mWebView.loadDataWithBaseURL(
							null,
							"(一)、明确责任"
									+ "<BR>若肯定负责任，则向保险公司报案;若肯定不负责任，则不必报案。因为这将决定您明年续保时能不能得到安返。"
									+ "<P>(二)、报案"
									+ "<BR>1、带保险单、行驶证、驾驶证开您的及对方的车到您的保险公司。"
									+ "<BR>2、在理赔部填写《车辆出险登记表》、《出险通知书》。"
									+ "<P>(三)、定损"
									+ "<BR>带《车辆出险登记表》找理赔部定损员以确定修理项目和费用， 并给您一张《定损单》。 注意：不要遗漏修理项目;修理费不能定得太低。"
									+ "<P>(四)、修车"
									+ "<BR>1、将车、《定损单》一起交修理厂。　修理厂按《定损单》修车，并给您一张《提车单》作提车证明。"
									+ "<BR>2、车修好后，凭《提车单》支付修理费后提车，并向修理厂索要：《修车发票》、《托修单》、《施工单》、《材料单》(均须盖修理厂公章)。"
									+ "<P>(五)、开事故证明"
									+ "<BR>修完车后， 带对方车的修车发票和对方车主一起去交通队结案。结案后，您得到一张《事故证明》(盖交通队公章)，并拿回自己被扣证件。"
									+ "<P>(六)、递交单证"
									+ "<BR>《出险通知书》、《定损单》、《修车发票》、《托修单》、《施工单》、《材料单》、《事故证明》、《赔款结算单》，均交保险公司理赔部。"
									+ "<P>(七)、领赔款"
									+ "<BR>递交索赔单证后，接到保险公司领赔款通知，带身份证和《车辆出险登记表》领赔款。",
							"text/html", "utf-8", null);
					mSwitcher.showNext();
					break;
				case 6:
					mNextTitleTV.setText("撞车索赔所需单证");
					mWebView.loadDataWithBaseURL(
							null,
							"1、《出险通知书》：保险公司提供，保户填写。车主是单位的需盖章，是个人则需签字。"
									+ "<P>2、《托修单》：保险公司提供，修理厂填写并盖章。车主是单位的需盖章，是个人则需签字。"
									+ "<P>3、《定损单》：保险公司提供并填写，修理厂使用后交回保险公司。"
									+ "<P>4、《修车发票》：修理厂提供。"
									+ "<P>5、《施工单》：修理厂提供、填写并盖章。"
									+ "<P>6、《材料单》：修理厂提供、填写并盖章。"
									+ "<P>7、《事故证明》：交通队或安委会提供并盖章。"
									+ "<P>8、《赔款通知书》：保险公司提供。车主是单位的需盖章，是个人则需签字。",
							"text/html", "utf-8", null);
					mSwitcher.showNext();
					break;
				case 7:
					mNextTitleTV.setText("车险的理赔注意事项");
					// A single long string whose five points are separated by <P> tags.
					mWebView.loadDataWithBaseURL(
							null,
							"一、随车携带机动车辆《三证一单》的清晰复印件、即车主身份证、驾驶证、行驶证和保险大单。在此特别提醒大家，现在许多保险公司的保险小卡已不再作为理赔凭证。<P> 二、出险及时报案非常重要，尤其是重大事故。拨打保险公司报案电话时需要提供保单号码、出险时间、地点、事故性质等基本情况。<P> 三、临时牌照车辆一般只办理了短期交强保险，且有规定路线和时间，在规定以外的路线和时间发生的意外事故保险公司不承担赔付责任。<P> 四、车辆异地出险时，及时报保险公司，由出险地定损人员进行代查勘定损。赔付费用一般按出险地的行业标准估价，若有局部损坏回到投保地才发现的，这部分的修理费用保险公司可补定损赔偿。<P> 五、被保险人如果要委托修理厂办理赔，或将事故赔偿费直接划给修理厂的，应亲自签订授权委托书，并报保险公司备案。每次修理时，与修理厂签订质量合同，这样才能维护自己的合法权益。",
							"text/html", "utf-8", null);
					mSwitcher.showNext();
					break;
				
				case 8:
					mNextTitleTV.setText("风档玻璃损坏的索赔程序");
					// The same six-step structure as case 2, applied to windscreen replacement.
					mWebView.loadDataWithBaseURL(
							null,
							"(一)、报案"
									+ "<BR>1、带保险单、行驶证、驾驶证开您的车到保险公司。"
									+ "<BR>2、在理赔部填写《车辆出险登记表》、《出险通知书》。"
									+ "<P>(二)、定损"
									+ "<BR>带《车辆出险登记表》找理赔部定损人员，由他们确定更换风档玻璃的费用。定损后，会给您一张《定损单》，您要留意：修理费不能定得太低，以防更换风档玻璃时不够用。"
									+ "<P>(三)、换玻璃"
									+ "<BR>1、送车并带上《定损单》，把它和车一起交给修理厂。修理厂会给您一张《提车单》作为提车证明。"
									+ "<BR>2、交费提车。玻璃换好后，凭《提车单》支付修理费后提车。并向修理厂索要下列手续：<BR>A、《修车发票》<BR>B、《托修单》 (均须盖上修理厂公章)。"
									+ "<P>(四)、开事故证明"
									+ "<BR>撞墙事故属单方责任事故，任意找人写《第三方证明》即可。"
									+ "<P>(五)、递交单证"
									+ "<BR>《出险通知书》、《定损单》、《修车发票》、《托修单》、《第三方证明》、《赔款通知书》，应统统交给保险公司理赔部。"
									+ "<P>(六)、领赔款"
									+ "<BR>递交单证后，接到保险公司领赔款通知，带身份证和《车辆出险登记表》领回赔款。",
							"text/html", "utf-8", null);
					mSwitcher.showNext();
					break;
				case 9:
					mNextTitleTV.setText("风档玻璃索赔所需单证");
					// Like case 3, with six documents.
					mWebView.loadDataWithBaseURL(
							null,
							"1、《出险通知书》：保险公司提供，保户填写。车主是单位的需盖章，是个人则需签字。"
									+ "<P>2、《托修单》：保险公司提供，修理厂填写并盖章。车主是单位的需盖章，是个人则需签字。"
									+ "<P>3、《定损单》：保险公司提供并填写，修理厂使用后交保险公司。"
									+ "<P>4、《修车发票》：修理厂提供。"
									+ "<P>5、《第三方证明》：任意第三方提供。"
									+ "<P>6、《赔款通知书》：保险公司提供。车主是单位的需盖章，是个人则需签字。",
							"text/html", "utf-8", null);
					mSwitcher.showNext();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Created in onClick and kept as a field.
	 */
	protected PayForAdapter adapter;

	/**
	 * Adapts the parsed plist to list rows. The row count comes from data and the row text from
	 * keys; both are filled in the same try block, so their lengths match.
	 */
	private class PayForAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public PayForAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads data.size() each time the list asks for its count.
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns no item; the click listener uses only the position, so nothing in this
			// activity reads this value.
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; onItemClick ignores the id and switches on position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means no recycled row is available. A new row is inflated and its
			// title view is cached in a ViewHolder through setTag, so later reuses skip
			// findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflating with a null parent does not apply the parent ListView's layout params
				// to the row's root.
				convertView = mInflater.inflate(R.layout.payfor_item, null); // 加载列表项布局
				holder.textTitle = (TextView) convertView
						.findViewById(R.id.payfor_item_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Runs for both new and recycled rows, so a reused view never keeps an old title.
			holder.textTitle.setText(keys[position]);

			return convertView;
		}

	}

	/**
	 * Per-row cache of the title TextView, stored in and read back from the row view's tag.
	 */
	private class ViewHolder {
		public TextView textTitle;

	}

}
