/*
 * Shows a remote page in a WebView, with its address built from five identifiers given when the
 * fragment is created. Those identifiers are also stored in the fragment's arguments Bundle, and
 * onCreateView reads them back from there. A modal progress dialog covers each page load. The
 * options menu passes its two actions to the hosting activity through the PonteActivirtyPrincipal
 * interface, which onAttach obtains by casting the context.
 */
package br.com.oblarix.pontodigital.FRAGMENTOS;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.R;

public class FragmentoWebView extends Fragment {
    private View view;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView and any menu
     * callback.
     */
    private PonteActivirtyPrincipal ponteActivirtyPrincipal;
    private WebView webView;
    private TextView tituloJanela;
    private String html;
    private ProgressDialog progDailog;
    private String ex_noticia;
    private String ex_colaborador;
    private String ex_dispositivo;
    private String titulo;
    private String ex_espelho;

    /**
     * The framework recreates fragments through this empty constructor; the fields come back from
     * the arguments in onCreateView.
     */
    public FragmentoWebView() {

    }

    /**
     * The arguments are kept in the fragment's Bundle too, so a recreated fragment gets them back.
     */
    @SuppressLint("ValidFragment")
    public FragmentoWebView(String ex_noticia, String ex_colaborador, String ex_dispositivo, String titulo, String ex_espelho) {
        this.ex_noticia = ex_noticia;
        this.ex_colaborador = ex_colaborador;
        this.ex_dispositivo = ex_dispositivo;
        this.titulo = titulo;
        this.ex_espelho = ex_espelho;
        Bundle argumentos = new Bundle();
        // The five values are stored in a fixed order, and onCreateView reads them back by index 0
        // to 4, so the two places must keep the same order.
        argumentos.putStringArray("noticia", new String[]{ex_noticia, ex_colaborador, ex_dispositivo, titulo, ex_espelho});
        setArguments(argumentos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragmento_web_view, container, false);
        // Without arguments the fields keep their constructor values, which are null after the
        // empty constructor. String concatenation then puts the text "null" into the URL.
        if (getArguments() != null) {
            String[] noticia = getArguments().getStringArray("noticia");
            ex_noticia = noticia[0];
            ex_colaborador = noticia[1];
            ex_dispositivo = noticia[2];
            titulo = noticia[3];
            ex_espelho = noticia[4];
        }
        // The dialog is shown before the first load and dismissed in onPageFinished, or in
        // onDestroyView when the page is left first. Each link followed inside the page shows it again.
        progDailog = ProgressDialog.show(getContext(), "Carregando", "Por favor, aguarde...", true);
        webView = view.findViewById(R.id.web_content_fragmento);
        // These settings are applied before loadUrl so that they take effect for the first page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // getActivity is non-null here because onCreateView runs after the fragment is attached.
        getActivity().setTitle(titulo);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progDailog.show();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, so the dialog shown for each followed link is
                // dismissed here.
                progDailog.dismiss();
            }
        });
        // The identifiers are inserted as they are, without URL encoding. For example, ex_noticia
        // "7" produces "...?ex_noticia=7&ex_colaborador=...".
        String urlNoticia = "https://app.example/ws/new.php?ex_noticia=" + ex_noticia + "&ex_colaborador=" + ex_colaborador + "&ex_dispositivo=" + ex_dispositivo + "&ex_espelho=" + ex_espelho;
        Log.d("4323423423432423423", urlNoticia);
        webView.loadUrl(urlNoticia);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
        return view;

    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view when the page is
        // left before loading finishes.
        progDailog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        // A host activity that does not implement PonteActivirtyPrincipal makes this cast throw
        // ClassCastException.
        ponteActivirtyPrincipal = (PonteActivirtyPrincipal) context;
        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_webview, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu ids are checked separately, and the superclass result is returned, so the
        // selection is reported as unhandled even after the host is called.
        if (item.getItemId() == R.id.menuitem_webview_ciente) {
            ponteActivirtyPrincipal.webview_ciente();
        }
        if (item.getItemId() == R.id.menuitem_webview_voltar) {

            ponteActivirtyPrincipal.chama_relogio_ponto();
        }
        return super.onOptionsItemSelected(item);
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public TextView getTituloJanela() {
        return tituloJanela;
    }

    public void setTituloJanela(TextView tituloJanela) {
        this.tituloJanela = tituloJanela;
    }


}
