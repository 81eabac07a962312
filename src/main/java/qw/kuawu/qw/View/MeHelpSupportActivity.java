/*
 * Shows a fixed block of HTML text inside a WebView, below a header bar whose title is set in
 * code. onCreate inflates the layout and binds the back image, the title and the WebView. It then
 * wires the image to close the screen and calls loadHtmlData, which hands one compile-time string
 * to the WebView with no URL to fetch. onKeyDown uses the same webView field: a hardware back
 * press first walks back through WebView history and closes the activity only once that history is
 * empty. The webView field must be bound before loadHtmlData or onKeyDown reads it, and onCreate
 * assigns it just before the load call.
 */
package qw.kuawu.qw.View;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import qw.kuawu.qw.R;

/**
 * The only state this screen keeps is the three view references below, and none of it is stored
 * across recreation, so each new instance rebuilds its views and reloads the same HTML in
 * onCreate.
 */
public class MeHelpSupportActivity extends Activity {
    /**
     * Header image that acts as a close control; its click handler finishes the activity. It is
     * package-private and null until onCreate binds it.
     */
    ImageView img_back;
    /**
     * Header title view; onCreate replaces whatever text the layout gives it.
     */
    TextView txt_tt;
    /**
     * Read by onCreate, loadHtmlData and onKeyDown. It is null until onCreate assigns it, so
     * calling loadHtmlData before that point throws a NullPointerException.
     */
    WebView webView;

    /**
     * Runs once per activity instance. The order of the steps matters because every findViewById
     * below returns null until setContentView has inflated the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires this superclass call; if it is skipped, the framework throws
        // SuperNotCalledException after onCreate returns.
        super.onCreate(savedInstanceState);
        // The layout must contain views with the ids img_back, txt_tt and wv_webview. If one is
        // missing, its lookup returns null and the first call made on it fails.
        setContentView(R.layout.me_legal_provisions);
        img_back=findViewById(R.id.img_back);
        txt_tt=findViewById(R.id.txt_tt);
        // The title comes from this literal, not from resources, so it replaces any text the
        // layout set and stays the same in every device locale.
        txt_tt.setText("帮助与支持");
        // Tapping the image closes the screen at once, whatever pages the WebView holds in its
        // history. Only the hardware back key, handled in onKeyDown, steps back through WebView
        // pages first.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity and returns to the previous screen in the back stack.
                finish();
            }
        });
        // Bound before loadHtmlData runs, because that method and onKeyDown both read this field.
        webView=findViewById(R.id.wv_webview);
        // The content is loaded on every onCreate, including each recreation after a configuration
        // change, since the class keeps no saved state of its own.
        loadHtmlData();
    }
    /**
     * Receives key presses for the whole activity. Only the back key gets special handling; every
     * other key goes straight to the default Activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key check comes first, so canGoBack is only asked on back presses. For example,
        // right after loadHtmlData with no further navigation, history holds one entry, canGoBack
        // is false, and the press falls through to the superclass call below.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            // Returning true marks the event as consumed, so the Activity's default back handling
            // does not also close the screen on the same press.
            return true;
        }
        // For a back press with no WebView history left, this default handling closes the
        // activity, just as tapping img_back does; other keys keep their normal behaviour.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 加载html数据
     */
    public void loadHtmlData() {
        // Adjacent literals joined with + are folded at compile time into one class-file constant,
        // whose modified UTF-8 form must stay within 65535 bytes. Each Chinese character takes
        // three bytes, so much longer text stops compiling. Escape double quotes as \" and keep
        // attributes single-quoted. The @font-face rules have no src and @page applies only to
        // printed pages, so on screen the text uses device fonts or each style's sans-serif
        // fallback. The paragraphs holding only &nbsp; act as blank lines between sections.
        String html="<html>\n" +
                "\n" +
                "<head>\n" +
                "<meta http-equiv=Content-Type content=\"text/html; charset=utf-8\">\n" +
                "<meta name=Generator content=\"Microsoft Word 15 (filtered)\">\n" +
                "<style>\n" +
                "<!--\n" +
                " /* Font Definitions */\n" +
                "@font-face\n" +
                "	{font-family:宋体;}\n" +
                "@font-face\n" +
                "	{font-family:\"Cambria Math\";\n" +
                "	panose-1:2 4 5 3 5 4 6 3 2 4;}\n" +
                "@font-face\n" +
                "	{font-family:Calibri;\n" +
                "	panose-1:2 15 5 2 2 2 4 3 2 4;}\n" +
                "@font-face\n" +
                "	{font-family:\"\\@宋体\";}\n" +
                "@font-face\n" +
                "	{font-family:微软雅黑;}\n" +
                "@font-face\n" +
                "	{font-family:\"\\@微软雅黑\";}\n" +
                " /* Style Definitions */\n" +
                "p.MsoNormal, li.MsoNormal, div.MsoNormal\n" +
                "	{margin:0cm;\n" +
                "	margin-bottom:.0001pt;\n" +
                "	text-align:justify;\n" +
                "	text-justify:inter-ideograph;\n" +
                "	font-size:10.5pt;\n" +
                "	font-family:\"Calibri\",sans-serif;}\n" +
                "p.MsoDocumentMap, li.MsoDocumentMap, div.MsoDocumentMap\n" +
                "	{margin:0cm;\n" +
                "	margin-bottom:.0001pt;\n" +
                "	text-align:justify;\n" +
                "	text-justify:inter-ideograph;\n" +
                "	font-size:12.0pt;\n" +
                "	font-family:宋体;}\n" +
                "span.a\n" +
                "	{font-family:宋体;}\n" +
                ".MsoChpDefault\n" +
                "	{font-size:10.5pt;\n" +
                "	font-family:\"Calibri\",sans-serif;}\n" +
                " /* Page Definitions */\n" +
                "@page WordSection1\n" +
                "	{size:595.3pt 841.9pt;\n" +
                "	margin:72.0pt 90.0pt 72.0pt 90.0pt;\n" +
                "	layout-grid:15.6pt;}\n" +
                "div.WordSection1\n" +
                "	{page:WordSection1;}\n" +
                "-->\n" +
                "</style>\n" +
                "\n" +
                "</head>\n" +
                "\n" +
                "<body lang=ZH-CN style='text-justify-trim:punctuation'>\n" +
                "\n" +
                "<div class=WordSection1 style='layout-grid:15.6pt'>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;\n" +
                "&nbsp; &nbsp; &nbsp; &nbsp;</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>用户注册及使用<span lang=EN-US>APP</span>隐私协议<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>&nbsp;</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>在此特别提醒您（用户）在注册成为用户之前，请认真阅读本《用户协议》（以下简称“协议”），确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。除非您接受本协议所有条款，否则您无权注册、登录或使用本协议所涉服务。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。本协议约定</span><b><span\n" +
                "style='font-family:宋体'>企行自由行（</span><span lang=IT>1QiTrip</span></b><b><span\n" +
                "style='font-family:宋体'>）</span></b><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>与用户之间关于“企行自由行（<span lang=EN-US>1QiTrip</span>）”软件服务（以下简称“服务”）的权利义务。“用户”是指注册、登录、使用本服务的个人。本协议可由企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）随时更新，更新后的协议条款一旦公布即代替原来的协议条款，恕不再另行通知，用户可在本<span\n" +
                "lang=EN-US>APP</span>中查阅最新版协议条款。在修改协议条款后，如果用户不接受修改后的条款，请立即停止使用企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）提供的服务，用户继续使用企行自由行（<span lang=EN-US>1QiTrip</span>）提供的服务将被视为接受修改后的协议。<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>&nbsp;</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>一、账号注册</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>1</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、用户在使用本服务前需要注册一个“企行自由行（<span lang=EN-US>1QiTrip</span>）”账号。“企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）”账号应当使用手机号码绑定注册，请用户使用尚未与“企行自由行（<span lang=EN-US>1QiTrip</span>）”账号绑定的手机号码，以及未被企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）根据本协议封禁的手机号码注册“企行自由行（<span lang=EN-US>1QiTrip</span>）”账号。企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）可以根据用户需求或产品需要对账号注册和绑定的方式进行变更，而无须事先通知用户。<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>2</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、“企行自由行（<span lang=EN-US>1QiTrip</span>）”系基于企行自由行开发的<span\n" +
                "lang=EN-US>APP</span>产品，用户注册时应当授权企行自由行（<span lang=EN-US>1QiTrip</span>）公开及使用其个人信息方可成功注册“企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）”账号。故用户完成注册即表明用户同意企行自由行（<span lang=EN-US>1QiTrip</span>）提取、公开及使用用户的信息。<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>3</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、鉴于“企行自由行（<span lang=EN-US>1QiTrip</span>）”账号的绑定注册方式，您同意企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）在注册时将允许您的手机号码及手机设备识别码等信息用于注册。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>4</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、在用户注册及使用本服务时，企行自由行（<span lang=EN-US>1QiTrip</span>）需要搜集能识别用户身份的个人信息以便企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）可以在必要时联系用户，或为用户提供更好的使用体验。企行自由行（<span lang=EN-US>1QiTrip</span>）搜集的信息包括但不限于用户的姓名、地址；企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）同意对这些信息的使用将受限于第三条用户个人隐私信息保护的约束。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>&nbsp;</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>二、用户个人隐私信息保护</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>1</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、如果企行自由行（<span lang=EN-US>1QiTrip</span>）发现或收到他人举报或投诉用户违反本协议约定的，企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）有权不经通知随时对相关内容，包括但不限于用户资料、发贴记录进行审查、删除，并视情节轻重对违规账号处以包括但不限于警告、账号封禁\n" +
                "、设备封禁 、功能封禁 的处罚，且通知用户处理结果。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>2</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、因违反用户协议被封禁的用户，可以自行与企行自由行（<span lang=EN-US>1QiTrip</span>）联系。其中，被实施功能封禁的用户会在封禁期届满后自动恢复被封禁功能。被封禁用户可提交申诉，企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）将对申诉进行审查，并自行合理判断决定是否变更处罚措施。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>3</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、用户理解并同意，企行自由行（<span lang=EN-US>1QiTrip</span>）有权依合理判断对违反有关法律法规或本协议规定的行为进行处罚，对违法违规的任何用户采取适当的法律行动，并依据法律法规保存有关信息向有关部门报告等，用户应承担由此而产生的一切法律责任。<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>4</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、用户理解并同意，因用户违反本协议约定，导致或产生的任何第三方主张的任何索赔、要求或损失，包括合理的律师费，用户应当赔偿企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）与合作公司、关联公司，并使之免受损害。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>&nbsp;</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>三、用户发布内容规范</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>1</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、本条所述内容是指用户使用企行自由行（<span lang=EN-US>1QiTrip</span>）的过程中所制作、上载、复制、发布、传播的任何内容，包括但不限于账号头像、名称、用户说明等注册信息及认证资料，或文字、语音、图片、视频、图文等发送、回复或自动回复消息和相关链接页面，以及其他使用账号或本服务所产生的内容。<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>2</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、用户不得利用“企行自由行（<span lang=EN-US>1QiTrip</span>）”账号或本服务制作、上载、复制、发布、传播如下法律、法规和政策禁止的内容：<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(1) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>反对宪法所确定的基本原则的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(2) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(3) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>损害国家荣誉和利益的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(4) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>煽动民族仇恨、民族歧视，破坏民族团结的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(5) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>破坏国家宗教政策，宣扬邪教和封建迷信的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(6) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>散布谣言，扰乱社会秩序，破坏社会稳定的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(7) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(8) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>侮辱或者诽谤他人，侵害他人合法权益的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(9) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>含有法律、行政法规禁止的其他内容的信息。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>3</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、用户不得利用“企行自由行（<span lang=EN-US>1QiTrip</span>）”账号或本服务制作、上载、复制、发布、传播如下干扰“企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）”正常运营，以及侵犯其他用户或第三方合法权益的内容：<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(1) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>含有任何性或性暗示的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(2) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>含有辱骂、恐吓、威胁内容的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(3) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>含有骚扰、垃圾广告、恶意信息、诱骗信息的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(4) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>涉及他人隐私、个人信息或资料的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(5) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(6) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权益内容的信息。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>&nbsp;</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>四、使用规则</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>1</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、用户在本服务中或通过本服务所传送、发布的任何内容并不反映或代表，也不得被视为反映或代表企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）的观点、立场或政策，企行自由行（<span lang=EN-US>1QiTrip</span>）对此不承担任何责任。<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>2</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、用户不得利用“企行自由行（<span lang=EN-US>1QiTrip</span>）”账号或本服务进行如下行为：<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(1) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>提交、发布虚假信息，或盗用他人头像或资料，冒充、利用他人名义的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(2) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>强制、诱导其他用户关注、点击链接页面或分享信息的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(3) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>虚构事实、隐瞒真相以误导、欺骗他人的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(4) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>利用技术手段批量建立虚假账号的；<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(5) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>利用“企行自由行（<span lang=EN-US>1QiTrip</span>）”账号或本服务从事任何违法犯罪活动的；<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(6) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>制作、发布与以上行为相关的方法、工具，或对此类方法、工具进行运营或传播，无论这些行为是否为商业目的；<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>(7) </span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>其他违反法律法规规定、侵犯其他用户合法权益、干扰“企行自由行（<span lang=EN-US>1QiTrip</span>）”正常运营或企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）未明示授权的行为。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>3</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、用户须对利用“企行自由行（<span lang=EN-US>1QiTrip</span>）”账号或本服务传送信息的真实性、合法性、无害性、准确性、有效性等全权负责，与用户所传播的信息相关的任何法律责任由用户自行承担，与企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）无关。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>如因此给企行自由行（<span lang=EN-US>1QiTrip</span>）或第三方造成损害的，用户应当依法予以赔偿。<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>4</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、企行自由行（<span lang=EN-US>1QiTrip</span>）提供的服务中可能包括广告，用户同意在使用过程中显示企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）和第三方供应商、合作伙伴提供的广告。除法律法规明确规定外，用户应自行对依该广告信息进行的交易负责，<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>对用户因依该广告信息进行的交易或前述广告商提供的内容而遭受的损失或损害，企行自由行（<span lang=EN-US>1QiTrip</span>）不承担任何责任。<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>&nbsp;</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>五、其他</span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>1</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、企行自由行（<span lang=EN-US>1QiTrip</span>）郑重提醒用户注意本协议中免除企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）责任和限制用户权利的条款，请用户仔细阅读，自主考虑风险。未成年人应在法定监护人的陪同下阅读本协议。<span\n" +
                "lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>2</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、本协议的效力、解释及纠纷的解决，适用于中华人民共和国法律。若用户和企行自由行（<span lang=EN-US>1QiTrip</span>）之间发生任何纠纷或争议，首先应友好协商解决，协商不成的，用户同意将纠纷或争议提交企行自由行（<span\n" +
                "lang=EN-US>1QiTrip</span>）住所地有管辖权的人民法院管辖。<span lang=EN-US>&nbsp;</span></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='text-align:left;line-height:18.75pt;\n" +
                "background:white;vertical-align:baseline'><span lang=EN-US style='font-family:\n" +
                "\"微软雅黑\",sans-serif;color:#666666'>3</span><span style='font-family:\"微软雅黑\",sans-serif;\n" +
                "color:#666666'>、本协议的任何条款无论因何种原因无效或不具可执行性，其余条款仍有效，对双方具有约束力。</span></p>\n" +
                "\n" +
                "<p class=MsoNormal><span lang=EN-US>&nbsp;</span></p>\n" +
                "\n" +
                "</div>\n" +
                "\n" +
                "</body>\n" +
                "\n" +
                "</html>\n";
        // loadDataWithBaseURL takes the string as-is, so characters such as # and % need no
        // percent-encoding as they would with loadData. The utf-8 argument tells the WebView how
        // to decode the Chinese text. The null base URL defaults to about:blank, so any relative
        // link or resource path in the HTML would not resolve. The null history URL likewise
        // defaults to about:blank.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }
}
