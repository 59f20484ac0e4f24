/*
 * Downloads four horoscope RSS feeds and fills a daily, weekly, monthly and yearly title and
 * description on screen. onCreate wires up the views and toolbar, then runs HoroscopeFeedTask with
 * the four addresses held in the static HoroscopeFeeds fields. The screen that starts this one
 * must already have set those fields. The task shows a progress dialog and parses each feed off
 * the main thread into the shared feedItems array, at the index matching its argument position.
 * Back on the main thread it copies the item text into the views, and any failure while doing so
 * ends in a toast.
 */
package com.torlarex.agecalculator.horoscope;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import common.data.feeds.horoscope.HoroscopeFeeds;

import com.torlarex.agecalculator.R;
import com.torlarex.apptools.text.TextViewRegular;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class HoroscopeActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public TextViewRegular dailyDescription;
    public TextViewRegular weeklyDescription;
    public TextViewRegular monthlyDescription;
    public TextViewRegular yearlyDescription;

    public TextViewRegular dailyTitle;
    public TextViewRegular weeklyTitle;
    public TextViewRegular monthlyTitle;
    public TextViewRegular yearlyTitle;
    /**
     * One slot per feed, 0 daily to 3 yearly. doInBackground writes the slots and onPostExecute
     * reads them; a slot stays null if its download was never reached.
     */
    public NodeList[] feedItems = new NodeList[4];

    /**
     * Returns the value of the first child of the first element named tag under element. If there
     * is no such element, or it has no children, item(0) returns null and the next call throws
     * NullPointerException.
     */
    public static String getElementText(String tag, Element element) {

        NodeList nodes = element.getElementsByTagName(tag);
        Node line = nodes.item(0);
        return line.getChildNodes().item(0).getNodeValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_horoscope);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        dailyTitle = (TextViewRegular) findViewById(R.id.tv_title_daily);
        weeklyTitle = (TextViewRegular) findViewById(R.id.tv_title_weekly);
        monthlyTitle = (TextViewRegular) findViewById(R.id.tv_title_monthly);
        yearlyTitle = (TextViewRegular) findViewById(R.id.tv_title_yearly);
        dailyDescription = (TextViewRegular) findViewById(R.id.tv_description_daily);
        weeklyDescription = (TextViewRegular) findViewById(R.id.tv_description_weekly);
        monthlyDescription = (TextViewRegular) findViewById(R.id.tv_description_monthly);
        yearlyDescription = (TextViewRegular) findViewById(R.id.tv_description_yearly);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.horoscope_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue_grey_dark));
        }

        // An AsyncTask can run only once, so a new task is created each time onCreate runs.
        HoroscopeFeedTask horoscopeFeedTask = new HoroscopeFeedTask();
        // The argument order decides which feedItems slot, and so which pair of views, each feed
        // ends up in.
        horoscopeFeedTask.execute(HoroscopeFeeds.dailyUrl, HoroscopeFeeds.weeklyUrl,
                                    HoroscopeFeeds.monthlyUrl, HoroscopeFeeds.yearlyUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class HoroscopeFeedTask extends AsyncTask<String, Void, Void> {

        /**
         * Created with the activity as context when the task is constructed on the main thread in
         * onCreate.
         */
        public ProgressDialog progressDialog = new ProgressDialog(HoroscopeActivity.this);

        @Override
        public Void doInBackground(String... urls) {

            URL url;
            try {

                // Runs on a worker thread. The loop bound comes from feedItems, so it reads
                // urls[0] to urls[3] and needs at least four arguments.
                for(int i=0; i<feedItems.length; i++) {
                    url = new URL(urls[i]);
                    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                    // Keep the remote feed from pulling in external entities
                    try {
                        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                        // parser does not support these features
                    }
                    documentBuilderFactory.setExpandEntityReferences(false);
                    DocumentBuilder documentBuilder;
                    documentBuilder = documentBuilderFactory.newDocumentBuilder();
                    Document document;
                    // try-with-resources closes the stream after parsing, also when parse throws.
                    try (InputStream feed = url.openStream()) {
                        document = documentBuilder.parse(new InputSource(feed));
                    }
                    // normalize merges adjacent text nodes, so getElementText finds a field's
                    // whole text in a single first child.
                    document.getDocumentElement().normalize();
                    // Keeps the list of item elements of the parsed document for onPostExecute to
                    // read on the main thread.
                    feedItems[i] = document.getElementsByTagName("item");
                }
            } catch (Exception e) {
                // One catch covers the whole loop: a failure on the weekly feed, for example, ends
                // the loop with slots 1 to 3 still null while slot 0 keeps the daily items.
                // String.valueOf turns a null message into the text null.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            try {
                // Dismissed first, so the dialog closes even when filling the views then fails.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                NodeList currentList;
                // Example: if doInBackground stopped at slot 1, slot 0 fills the daily views, then
                // currentList is null at i = 1. getLength then throws and the toast appears, while
                // the daily text stays on screen.
                for(int i=0; i<feedItems.length; i++) {
                    currentList = feedItems[i];

                    // Every item element is applied in turn, so when a feed has several items the
                    // views end up showing the last one.
                    for(int j=0; j<currentList.getLength(); j++) {
                        Node node = currentList.item(j);

                        if(node.getNodeType() == Node.ELEMENT_NODE) {
                            Element element = (Element) node;

                            // i picks the pair of views, matching the order of the addresses
                            // passed to execute.
                            switch(i) {
                                case 0 : {
                                    dailyTitle.setText(HoroscopeActivity.getElementText("title", element));
                                    dailyDescription.setText(HoroscopeActivity.getElementText("description", element));
                                } break;
                                case 1 : {
                                    weeklyTitle.setText(HoroscopeActivity.getElementText("title", element));
                                    weeklyDescription.setText(HoroscopeActivity.getElementText("description", element));
                                } break;
                                case 2 : {
                                    monthlyTitle.setText(HoroscopeActivity.getElementText("title", element));
                                    monthlyDescription.setText(HoroscopeActivity.getElementText("description", element));
                                } break;
                                case 3 : {
                                    yearlyTitle.setText(HoroscopeActivity.getElementText("title", element));
                                    yearlyDescription.setText(HoroscopeActivity.getElementText("description", element));
                                } break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Reached by any exception in this method, such as a null slot or an item without
                // a title or description element.
                String text = "There seems to be a problem loading the horoscope kindly try again some time later";
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(HoroscopeActivity.this, text, duration);
                toast.show();
            }
        }

        @Override
        public void onPreExecute() {

            // Runs on the main thread before doInBackground starts, so the dialog stays visible
            // during the download.
            progressDialog.setMessage(getResources().getString(R.string.horoscope_loading_hint));
            progressDialog.show();
        }
    }

}
