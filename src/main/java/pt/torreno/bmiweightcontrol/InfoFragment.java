/*
 * Builds an information screen of four panels, each opened by its own button through
 * Panel1ClickListener to Panel4ClickListener, which show one panel and hide the other three. Five
 * string resources are rendered in WebViews rather than text views, each wrapped in the same
 * justified gray HTML template.
 */
package pt.torreno.bmiweightcontrol;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

public class InfoFragment extends Fragment{
	
	/**
	 * Button n opens panel n; the listeners reach the layouts through these package-visible
	 * fields, which are all assigned before any listener is attached.
	 */
	Button panelButton1, panelButton2, panelButton3, panelButton4;
	RelativeLayout panel1Layout, panel2Layout, panel3Layout, panel4Layout;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_info, container, false);
	        
	        panelButton1 = (Button) rootView.findViewById(R.id.fi_b_panel1);
	        panelButton2 = (Button) rootView.findViewById(R.id.fi_b_panel2);
	        panelButton3 = (Button) rootView.findViewById(R.id.fi_b_panel3);
	        panelButton4 = (Button) rootView.findViewById(R.id.fi_b_panel4);
	        
	        panel1Layout = (RelativeLayout) rootView.findViewById(R.id.panel1);
	        panel2Layout = (RelativeLayout) rootView.findViewById(R.id.panel2);
	        panel3Layout = (RelativeLayout) rootView.findViewById(R.id.panel3);
	        panel4Layout = (RelativeLayout) rootView.findViewById(R.id.panel4);
	        
	        
	        String fi1_text1 = getString(R.string.fi1_text1);
	        String fi1_text2 = getString(R.string.fi1_text2);
	        String fi2_text1 = getString(R.string.fi2_text);
	        String fi3_text1 = getString(R.string.fi3_text);
	        String fi3_text2 = getString(R.string.fi3_text2);
	        
	        String gray = "#808080";
	        // The template has one %s slot filled by String.format with a string resource; the
	        // resource is inserted as HTML, so markup inside it is rendered rather than shown as
	        // text.
	        String text = "<html><body style=\"text-align:justify\";>"
	                + "<font color=\"" + gray + "\" size=\"4\"> %s " + "</font>"
	                + "</body></Html>";
	        
	        WebView fi1_tv1 = (WebView) rootView.findViewById(R.id.fi1_textView_text);
	        // A transparent background lets the layout behind show through, and software rendering
	        // is set with it; the same three steps repeat for each of the five WebViews.
	        fi1_tv1.setBackgroundColor(Color.TRANSPARENT);
	        fi1_tv1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	        String mimeType = "text/html";
	        String encoding = "utf-8";
	        // With a null base URL the formatted HTML is loaded directly as UTF-8 text and no page
	        // is fetched.
	        fi1_tv1.loadDataWithBaseURL(null, String.format(text, fi1_text1), mimeType, encoding, null);
	        
	        WebView fi1_tv2 = (WebView) rootView.findViewById(R.id.fi1_textView_text2);
	        fi1_tv2.setBackgroundColor(Color.TRANSPARENT);
	        fi1_tv2.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	        fi1_tv2.loadDataWithBaseURL(null, String.format(text, fi1_text2), mimeType, encoding, null);
	        
	        WebView fi2_tv = (WebView) rootView.findViewById(R.id.fi2_textView_text);
	        fi2_tv.setBackgroundColor(Color.TRANSPARENT);
	        fi2_tv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	        fi2_tv.loadDataWithBaseURL(null, String.format(text, fi2_text1), mimeType, encoding, null);
	        
	        WebView fi3_tv = (WebView) rootView.findViewById(R.id.fi3_textView_text);
	        fi3_tv.setBackgroundColor(Color.TRANSPARENT);
	        fi3_tv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	        fi3_tv.loadDataWithBaseURL(null, String.format(text, fi3_text1), mimeType, encoding, null);
	        
	        WebView fi3_tv2 = (WebView) rootView.findViewById(R.id.fi3_textView_text2);
	        fi3_tv2.setBackgroundColor(Color.TRANSPARENT);
	        fi3_tv2.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	        fi3_tv2.loadDataWithBaseURL(null, String.format(text, fi3_text2), mimeType, encoding, null);
	        
	        
	        // No panel visibility is set here, so the starting state is the one in the layout
	        // until a button is pressed.
	        panelButton1.setOnClickListener(new Panel1ClickListener(this));
	        panelButton2.setOnClickListener(new Panel2ClickListener(this));
	        panelButton3.setOnClickListener(new Panel3ClickListener(this));
	        panelButton4.setOnClickListener(new Panel4ClickListener(this));
	        		
	        return rootView;
	    }
}
