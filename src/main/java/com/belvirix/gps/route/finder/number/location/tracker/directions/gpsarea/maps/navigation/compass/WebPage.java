/*
 * Shows a fixed privacy-policy page. When the screen is created, it inflates the webpage layout,
 * turns an HTML string embedded in the method into styled text with Html.fromHtml, and puts that
 * text in a TextView. It then sets the OK button to leave the screen through onBackPressed.
 * Nothing is fetched or saved, and the only state is two view fields filled once in onCreate. The
 * layout must be set before any findViewById call, and the button listener is attached after the
 * try/catch, so it is in place even when rendering throws.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

/**
 * Like any Activity, this screen has to be declared in the app manifest before an Intent can start
 * it; it reads no extras from the Intent that launches it.
 */
public class WebPage extends Activity {

    /**
     * Holds the view with id webView1 from the webpage layout; onCreate looks it up alongside the
     * text view and the OK button.
     */
    private WebView webView;
    /**
     * Receives the rendered policy text; it stays null until onCreate has run setContentView and
     * the lookup below.
     */
    private TextView textView;

    /**
     * Runs once for each instance of the activity, and again whenever the system recreates it, for
     * example after a rotation, so the HTML is parsed again on each creation; savedInstanceState
     * is passed to the superclass but not read here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call has to come first, because the Activity framework throws if a
        // subclass's onCreate returns without calling it.
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, because lookups search the inflated content
        // view; without it every lookup returns null, setText would throw inside the try and be
        // caught, but the listener line after the catch would crash the screen.
        setContentView(R.layout.webpage);

        // findViewById is generic, so the type of the field decides the cast; if the layout gave
        // this id to a view of another type, the assignment would throw a ClassCastException.
        webView = findViewById(R.id.webView1);
        // Kept as a local because its only use is the listener attached at the end of onCreate,
        // whose lambda calls onBackPressed; this class does not override that method, so the
        // Activity default applies, which finishes the screen and returns to the previous one.
        Button btn_ok = findViewById(R.id.btn_ok_web);
        // The id text has to name a TextView or a subclass in the webpage layout, for the same
        // cast reason as the other lookups; this is the only view that shows the policy.
        textView = findViewById(R.id.text);
        // The try covers only building the string and rendering it; if Html.fromHtml or setText
        // throws an Exception, the text view keeps whatever the layout gave it, and control still
        // reaches the button setup after the catch. Errors such as running out of memory are not
        // Exceptions and are not caught here.
        try {
            // The whole literal is a chain of string literals joined with +, which Java treats as
            // a constant expression and folds into one string at compile time, so no concatenation
            // happens when onCreate runs. The embedded newline characters are not line breaks on
            // screen, because the HTML converter collapses whitespace into spaces. Visible breaks
            // come from the br and div tags. The entities nbsp and amp become a non-breaking space
            // and an ampersand, and o:p elements, which the converter does not know, add no text.
            String policy= "<div dir=\"ltr\" style=\"text-align: left;\" trbidi=\"on\">\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0in; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br />\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\"><br /></span></b>\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\"><br /></span></b>\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Northwind Studio </span></b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">(“Service”, “Northwind\n" +
                    "Studio”, \"we,\" \"us,\" or \"our\") collects information\n" +
                    "from you in order to provide better service and a better user experience.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Your privacy is a top\n" +
                    "priority to us, and this Privacy Policy explains how we collect, use, and protect\n" +
                    "your information.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This does not cover\n" +
                    "any collection, use or disclosure by third parties through any of our\n" +
                    "applications, products or services Web sites that we do not control or own and\n" +
                    "any third party features or services made available via an Application.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">What information we\n" +
                    "use and how we use it:</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">1.&nbsp; Read your\n" +
                    "contacts</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Northwind Studio does\n" +
                    "not save or upload your contacts. Permission to access contact information is\n" +
                    "used when you search contacts in Northwind Studio search bar.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">2.&nbsp; Take\n" +
                    "pictures and videos</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows Northwind Studio to use your device’s camera to take photos / videos and\n" +
                    "turn ON/OFF Camera Flash. We do not save or upload your photos/videos.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">3.&nbsp; Approximate\n" +
                    "location (network-based)</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows Northwind Studio to identify and display your location on map or apps\n" +
                    "installed by anonymous surrounding users and to recommend popular apps based on\n" +
                    "users’ location. This information is untraceable.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">4.&nbsp; Read phone\n" +
                    "status and identity</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows Northwind Studio <b><span style=\"mso-spacerun: yes;\">&nbsp;</span></b>to recognize\n" +
                    "an incoming/outgoing call and to switch between the User System interface and\n" +
                    "call interface or announces/shows the caller name while some one is calling,\n" +
                    "you will identify it without looking to your smart phone.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">5.&nbsp; Read your\n" +
                    "text messages (SMS or MMS)</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">We do not save or\n" +
                    "upload your messages. We use this permission to read your text messages when\n" +
                    "you search messages in search bar or announce the sender name while some one is\n" +
                    "send you a message, you will identify it without looking to your smart phone.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">6.&nbsp; Modify or\n" +
                    "delete the contents of your USB storage</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows Northwind Studio to delete app data (image, text, audio etc..) stored on\n" +
                    "their SD card.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">7.&nbsp; Find\n" +
                    "accounts on the devices</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Northwind Studio does\n" +
                    "not recognize or save your account information for any programs. Northwind Studio\n" +
                    "only detects whether users have a Google account linked with the device which\n" +
                    "helps us confirm the state of Google Service and provide users with appropriate\n" +
                    "application download and update methods.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">8.&nbsp; Read calendar\n" +
                    "events plus confidential information</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This information is\n" +
                    "used only in the Northwind Studio to remind you of your latest calendar events.\n" +
                    "We do not save or upload any of your calendar information.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">9.&nbsp; Read the\n" +
                    "contents of your USB storage</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows Northwind Studio to view app data (image, text, audio etc..) stored on\n" +
                    "their SD card.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">10.&nbsp; Read Google\n" +
                    "service configuration</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This information is\n" +
                    "used to acquire advertising ID. Northwind Studio provide users with better\n" +
                    "advertising service by using such anonymous ID. </span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">11.&nbsp; Change\n" +
                    "network connectivity</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio settings and notification toolbar, in order to\n" +
                    "change/check network connectivity.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">12.&nbsp; Connect and\n" +
                    "disconnect from Wi-Fi</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio settings and notification toolbar in order to connect\n" +
                    "and disconnect from Wi-Fi.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">13.&nbsp; Set an\n" +
                    "alarm</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows users to access the device's alarm through Northwind Studio clock widget.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">14.&nbsp; Full\n" +
                    "network access</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used to access the device’s network for certain functions including receiving\n" +
                    "update notifications or accessing app classification labels.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">15.&nbsp; View\n" +
                    "network connections</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio settings and notification toolbar, in order to view\n" +
                    "network connections.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">16.&nbsp; View Wi-Fi\n" +
                    "connections</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio settings and notification toolbar, in order to view\n" +
                    "Wi-Fi connections.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">17.&nbsp; Access\n" +
                    "Bluetooth settings</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio settings, in order to turn on and off the Bluetooth.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">18.&nbsp; Pair with\n" +
                    "Bluetooth devices</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">&nbsp;This permission\n" +
                    "is used in Northwind Studio settings, in order to pair with Bluetooth devices.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">19.&nbsp; Close other\n" +
                    "apps</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio Boost in order to turn off the back-end apps and make\n" +
                    "the phone run faster.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">20.&nbsp; Retrieve\n" +
                    "running apps</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio Boost in order to view the running apps.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">21.&nbsp; Run as\n" +
                    "startup</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Northwind Studio will\n" +
                    "run as startup to provide users with a launcher service.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">22.&nbsp; Control vibration</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows Northwind Studio to make the phone vibrate once after users set the device\n" +
                    "on vibrate, confirming the setting has been turned on.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">23.&nbsp; Adjust your\n" +
                    "wallpaper size</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows users to crop Northwind Studio wallpaper to the desired size.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">24.&nbsp; Set\n" +
                    "wallpaper</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows users to set a selected Northwind Studio image as their wallpaper.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">25.&nbsp;\n" +
                    "Photos/Media/Files</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Modify or delete the\n" +
                    "contents of your USB storage Test access to protected storage When user\n" +
                    "recommends friends to download Northwind Studio <span style=\"mso-spacerun: yes;\">&nbsp;</span>by sharing to social network, we need to save\n" +
                    "an introduction picture to be shared on SD card. We won’t access other file on\n" +
                    "SD card.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">26.&nbsp; Device\n" +
                    "&amp; app history</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Retrieve running apps</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">We use this\n" +
                    "information to boost your Android phone effectively, clean your device's RAM\n" +
                    "and make your phone speed up in depth.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">27.&nbsp; Measure app\n" +
                    "storage space</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used to acquire the amount of storage space used by an application.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">28.&nbsp; Modify\n" +
                    "system settings</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio settings, in order to switch or adjust ringtone,\n" +
                    "vibration and brightness level of the screen.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">29.&nbsp; Read Home\n" +
                    "settings and shortcuts</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used to acquire the user’s Home settings and shortcuts, in order to maintain user\n" +
                    "preferences.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">30.&nbsp; Uninstall\n" +
                    "shortcuts</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows Northwind Studio to delete the shortcuts created by Northwind Studio in\n" +
                    "other Android launchers.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">31.&nbsp; Draw over\n" +
                    "other apps</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission\n" +
                    "allows the Northwind Studio Free Swipe tab to be displayed as a floating window\n" +
                    "on other apps.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">32.&nbsp; Read sync\n" +
                    "settings</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio power’s save mode, and allows Northwind Studio <span style=\"mso-spacerun: yes;\">&nbsp;</span>to recognize whether sync settings are turned\n" +
                    "on or off.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">33.&nbsp; Toggle sync\n" +
                    "on and off</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used in Northwind Studio power’s save mode, and allows Northwind Studio <span style=\"mso-spacerun: yes;\">&nbsp;</span>to synchronize with the user's sync settings.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">34.&nbsp;\n" +
                    "Expand/collapse status bar</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used for the gesture feature of Northwind Studio User System to expand and\n" +
                    "collapse the status bar.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">35.&nbsp; Install\n" +
                    "shortcuts</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">This permission is\n" +
                    "used to install shortcuts on other launchers, so users can continue to use </span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Northwind Studio related\n" +
                    "functions.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">How we protect your\n" +
                    "information</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">We have implemented\n" +
                    "commercially reasonable technical and organizational measures to protect your\n" +
                    "personal information from accidental loss and from loss, misuse and\n" +
                    "unauthorized access, disclosure, alteration and destruction. However, please\n" +
                    "note that although we take reasonable measures to protect your information, no\n" +
                    "app, website, Internet transmission, computer system or wireless connection is\n" +
                    "completely secure. </span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Sensitive Information</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">We ask that you not\n" +
                    "send us and also not disclose any sensitive Personal Information (e.g.,\n" +
                    "information related to political opinions, racial or ethnic origin, religion or\n" +
                    "other beliefs, health etc) on or through application, the Services or the Site\n" +
                    "or otherwise to us. Keep safe your personal and sensitive information and\n" +
                    "strictly we do not ask to submit.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">How we share your\n" +
                    "information</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">We may retain third\n" +
                    "parties to perform services on our behalf and we may collaborate with third\n" +
                    "parties with respect to particular products or services. These third parties\n" +
                    "may be provided with access to the information needed to perform their\n" +
                    "functions, as long as they agree to keep the information confidential. We\n" +
                    "reserve the right to disclose your information as required by law, when we\n" +
                    "believe disclosure is necessary to comply with a regulatory requirement,\n" +
                    "judicial proceeding, court order, or legal process served on us, or to protect\n" +
                    "the safety, rights, or property of our users, the public or Northwind Studio . </span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Children's Privacy</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">We are committed to\n" +
                    "protecting the privacy of children. We do not knowingly collect personal\n" +
                    "information from children under the age of 13.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Changes to the\n" +
                    "Privacy Policy</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Northwind Studio <span style=\"mso-spacerun: yes;\">&nbsp;</span>may, in its sole discretion, change this\n" +
                    "Privacy Policy from time to time, any and all changes will be reflected here\n" +
                    "and the date new versions are posted will be stated at the top of this Privacy\n" +
                    "Policy, so please review it periodically.</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<b><span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">Contact us</span></b><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<span lang=\"EN\" style=\"mso-ansi-language: EN; mso-bidi-font-family: Calibri;\">If you have any\n" +
                    "suggestions, feedback or requests, please contact us by writing an E-Mail at <b>contact@mail.example</b>&nbsp;</span><span style=\"mso-bidi-font-family: Calibri;\"><o:p></o:p></span></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: normal; margin-bottom: .0001pt; margin-bottom: 0cm; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: 105%; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<div class=\"MsoNormal\" style=\"line-height: 105%; mso-layout-grid-align: none; text-autospace: none;\">\n" +
                    "<br /></div>\n" +
                    "<br /></div>\n" +
                    "</div>\n";

            // The one-argument Html.fromHtml parses in legacy mode and returns a Spanned; setText
            // keeps its spans, so text inside b tags appears bold in the TextView while the mso-
            // style properties have no visible effect.
            textView.setText(Html.fromHtml(policy));
        }
        catch (Exception e){
            // Writes the stack trace to standard error, which Android routes to the log; the user
            // gets no message, and the text view is left with its layout content.
            e.printStackTrace();
        }

        //Ok button click
        btn_ok.setOnClickListener(view -> onBackPressed());
    }
}
