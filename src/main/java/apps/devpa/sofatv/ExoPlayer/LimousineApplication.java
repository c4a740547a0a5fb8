/*
 * Sets up app-wide state when the process starts and builds ExoPlayer data source factories for
 * playback. onCreate sets the default font, the VM policy and the Cast configuration, then
 * computes the user agent. buildDataSourceFactory wraps the HTTP factory from
 * buildHttpDataSourceFactory, and that factory reads userAgent, so both should be called only
 * after onCreate.
 */
package apps.devpa.sofatv.ExoPlayer;

import android.os.StrictMode;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import apps.devpa.sofatv.R;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import pl.droidsonroids.casty.Casty;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class LimousineApplication extends MultiDexApplication{
    protected String userAgent;

    @Override
    public void onCreate() {
        super.onCreate();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.roboto_regular))
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built with no checks enabled, replacing any policy set earlier.
        StrictMode.setVmPolicy(builder.build());

        Casty.configure("YOUR_CAST_APP_ID");

        // Until this runs, userAgent is null and HTTP factories would be built without it.
        userAgent = Util.getUserAgent(this, "Player");
    }

    public DataSource.Factory buildDataSourceFactory(TransferListener<? super DataSource> listener, String cookies) {
        // DefaultDataSourceFactory serves non-HTTP URIs itself and hands http(s) URIs to the HTTP
        // factory, with the same listener passed to both.
        return new DefaultDataSourceFactory(this, listener, buildHttpDataSourceFactory(listener, cookies));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener<? super DataSource> listener, String cookies) {

        // Ajout des cookies comme en-tête par défaut
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, listener);
        // Null or empty cookies skip the header, so requests carry no Cookie.
        if (!TextUtils.isEmpty(cookies)) {
            httpDataSourceFactory.setDefaultRequestProperty("Cookie", cookies);
        }

        return httpDataSourceFactory;
    }

    public boolean useExtensionRenderers() {
        return false;
    }

}
