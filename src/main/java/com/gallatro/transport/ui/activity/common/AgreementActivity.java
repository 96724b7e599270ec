/*
 * Shows a fixed privacy and user agreement text on its own screen. Callers open it through the
 * static starter, which passes no extras. The overridden hooks give the layout and no presenter.
 * In initData they set a title and parse the HTML body into a single TextView. The text lives
 * entirely in this class, so changing the agreement means editing the string literal here.
 */
package com.gallatro.transport.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    /**
     * Builds an explicit Intent with the calling activity as the Context and starts it normally,
     * so no result comes back and no data is carried to the screen.
     */
    public static void toAgreementActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AgreementActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    /**
     * This screen has no presenter, so null is returned and nothing else here depends on one.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("用户协议");

        // Looked up by id rather than bound to a field, so it only resolves once the
        // activity_agreement layout from getLayoutId is the content view; before that the lookup
        // gives null and setText would throw.
        TextView tvAgreement = (TextView) findViewById(R.id.tv_agreement);

        // Html.fromHtml turns the markup into styled text for the TextView; tags the Android HTML
        // parser does not handle are skipped, so the paragraphs, line breaks and list text are
        // what shape the visible result.
        tvAgreement.setText(Html.fromHtml("<div id=\"content_views\" class=\"markdown_views prism-atom-one-dark\">\n" +
                "                        <!-- flowchart 箭头图标 勿删 -->\n" +
                "                        <svg xmlns=\"http://www.w3.org/2000/svg\" style=\"display: none;\">\n" +
                "                            <path stroke-linecap=\"round\" d=\"M5,0 0,2.5 5,5z\" id=\"raphael-marker-block\" style=\"-webkit-tap-highlight-color: rgba(0, 0, 0, 0);\"></path>\n" +
                "                        </svg>\n" +
                "                        <p><br>\n" +
                "本应用尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。</p>\n" +
                "<ol>\n" +
                "<li>适用范围<br>\n" +
                "(a) 在您注册本应用帐号时，您根据本应用要求提供的个人注册信息；<br>\n" +
                "(b) 在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；<br>\n" +
                "© 本应用通过合法途径从商业伙伴处取得的用户个人数据。<br>\n" +
                "您了解并同意，以下信息不适用本隐私权政策：<br>\n" +
                "(a) 您在使用本应用平台提供的搜索服务时输入的关键字信息；<br>\n" +
                "(b) 本应用收集到的您在本应用发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；<br>\n" +
                "© 违反法律规定或违反本应用规则行为及本应用已对您采取的措施。</li>\n" +
                "<li>信息使用<br>\n" +
                "(a)本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。<br>\n" +
                "(b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。<br>\n" +
                "© 为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。</li>\n" +
                "<li>信息披露<br>\n" +
                "在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：<br>\n" +
                "(a) 经您事先同意，向第三方披露；<br>\n" +
                "(b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；<br>\n" +
                "© 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；<br>\n" +
                "(d) 如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；<br>\n" +
                "(e) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；<br>\n" +
                "(f) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。<br>\n" +
                "(g) 其它本应用根据法律、法规或者网站政策认为合适的披露。</li>\n" +
                "<li>信息存储和交换<br>\n" +
                "本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。</li>\n" +
                "<li>信息安全<br>\n" +
                "(a) 本应用帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。<br>\n" +
                "(b) 在使用本应用网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对<br>\n" +
                "                    </div>"));
    }
}
