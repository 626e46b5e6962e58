package app.http.form;

import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.net.http.WDHTTPForm;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpRequest;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import d.a.a.network.ErrorCodeException;
import app.codec.StringUtils;
import app.debug.DebugAssert;
import app.runtime.AppRuntime;
import app.strings.StringDecoder;

public class FormHttpClient extends DefaultHttpClient
{
    public static final String[] STRINGS;
    
    public FormHttpClient(final ClientConnectionManager clientConnectionManager, final HttpParams httpParams) {
        super(clientConnectionManager, httpParams);
    }

    public FormHttpClient(final HttpParams httpParams) {
        super(httpParams);
    }

    public static final HttpParams createParams() {
        final HttpParams httpParams = (HttpParams)new BasicHttpParams();
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, FormHttpClient.STRINGS[10]);
        HttpProtocolParams.setUseExpectContinue(httpParams, false);
        HttpProtocolParams.setUserAgent(httpParams, Settings2.agent);
        ConnManagerParams.setTimeout(httpParams, 1000L);
        final int timeout = Settings2.timeoutMillis;
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        HttpClientParams.setRedirecting(httpParams, false);
        return httpParams;
    }

    public static final FormHttpClient create(final boolean b) {
        final HttpParams params = createParams();
        final FormHttpClient formHttpClient = b
                ? new FormHttpClient(createConnManager(params), params)
                : new FormHttpClient(params);
        Settings2.noop();
        return formHttpClient;
    }
    
    public static final ClientConnectionManager createConnManager(final HttpParams httpParams) {
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme(FormHttpClient.STRINGS[1], PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme(FormHttpClient.STRINGS[0], SSLSocketFactory.getSocketFactory(), 443));
        return (ClientConnectionManager)new ThreadSafeClientConnManager(httpParams, schemeRegistry);
    }

    // each "name:value" line becomes a request header
    private final void addHeaders(final HttpRequest httpRequest, final String s) {
        for (final String s2 : StringUtils.splitLines(s)) {
            final int index = s2.indexOf(58);
            if (index <= 0) {
                continue;
            }
            httpRequest.addHeader(s2.substring(0, index), s2.substring(index + 1));
        }
    }

    public final Marker executeForm(final WDHTTPForm form, String s, final int n, final String s2, final String s3) throws ErrorCodeException {
        HttpRequestBase base;
        
        switch(n)
        {
        case 1:
    		// get
        	base = new HttpGet();
        	break;
        case 3:
    		// put
        	base = new HttpPut();
        	break;
        case 4:
    		// delete
        	base = new HttpDelete();
        	break;
        default:
    		// post
        	base = new HttpPost();
        }
        
        final boolean enclosing = base instanceof HttpEntityEnclosingRequestBase;
        // files are only sent as multipart with a request that has a body
        final boolean b = enclosing && form.getNbFiles() > 0;
        if (!b) {
            final Iterator<String> paramIterator = form.getParamIterator();
            if (paramIterator != null) {
                if (enclosing && s3 != null && !s3.equalsIgnoreCase(FormHttpClient.STRINGS[6])) {
                    // parameters joined as name=value pairs into a plain body
                    final StringBuilder builder = new StringBuilder();
                    while (paramIterator.hasNext()) {
                        final String next = paramIterator.next();
                        final WDObjet paramByName = form.getParamByName(next);
                        if (builder.length() > 0) {
                            builder.append('&');
                        }
                        builder.append(next);
                        builder.append('=');
                        builder.append(paramByName.getString());
                    }
                    try {
                        ((HttpEntityEnclosingRequestBase)base).setEntity(new StringEntity(builder.toString(), AppRuntime.instance.charset));
                    }
                    catch (UnsupportedCharsetException ex) {
                        DebugAssert.logWithCause(FormHttpClient.STRINGS[3], ex);
                    }
                }
                else {
                    final List<NameValuePair> list = new LinkedList<NameValuePair>();
                    while (paramIterator.hasNext()) {
                        final String next = paramIterator.next();
                        final WDObjet paramByName = form.getParamByName(next);
                        list.add(new BasicNameValuePair(next, paramByName.getString()));
                    }
                    if (!enclosing) {
                        // without a body the parameters go into the query string
                        if (!s.endsWith("")) {
                            s = StringDecoder.concat(s, "");
                        }
                        s = StringDecoder.toBuilder(s).append(URLEncodedUtils.format(list, FormHttpClient.STRINGS[5])).toString();
                    }
                    else {
                        try {
                            ((HttpEntityEnclosingRequestBase)base).setEntity(new UrlEncodedFormEntity(list, AppRuntime.instance.charset));
                        }
                        catch (UnsupportedEncodingException ex2) {
                            DebugAssert.logWithCause(FormHttpClient.STRINGS[3], ex2);
                        }
                    }
                }
            }
        }
        else {
            final MultipartEntity multipartEntity = new MultipartEntity();
            final Iterator<String> paramIterator2 = form.getParamIterator();
            if (paramIterator2 != null) {
                while (paramIterator2.hasNext()) {
                    final String next2 = paramIterator2.next();
                    final WDObjet paramByName2 = form.getParamByName(next2);
                    if (paramByName2 == null) {
                        continue;
                    }
                    try {
                        multipartEntity.addObjectPart(next2, paramByName2);
                    }
                    catch (IOException ex) {
                        DebugAssert.logWithCause(FormHttpClient.STRINGS[2], ex);
                    }
                }
            }
            final Iterator<String> fileIterator = form.getFileIterator();
            if (fileIterator != null) {
                while (fileIterator.hasNext()) {
                    final String next3 = fileIterator.next();
                    final TaggedFile fileByName = form.getFileByName(next3);
                    try {
                        multipartEntity.addPart(next3, new FileBody(multipartEntity, fileByName, fileByName.tag));
                    }
                    catch (IOException ex2) {
                        DebugAssert.logWithCause(FormHttpClient.STRINGS[7], ex2);
                        throw new ErrorCodeException(ex2.getMessage());
                    }
                }
            }
            ((HttpEntityEnclosingRequestBase)base).setEntity(multipartEntity);
        }
        if (!URLUtil.isNetworkUrl(s)) {
        	s = StringDecoder.build(new StringBuilder(), FormHttpClient.STRINGS[8], s);
        }
        base.setURI(URI.create(s));
        if (s3 != null) {
            base.setHeader(FormHttpClient.STRINGS[4], s3);
        }
        if (!StringUtils.isEmpty(s2)) {
            this.addHeaders((HttpRequest)base, s2);
        }
        try {
            return new ResponseWrapper(this.execute((HttpUriRequest)base));
        }
        catch (Exception ex3) {
        	throw new ErrorCodeException(ex3.getMessage());
        }
    }

    public Marker executeRaw(final String s, final byte[] array, final String s2, final String s3) throws ErrorCodeException {
    	HttpRequestBase base;
        if (array != null) {
            final HttpPost httpPost = new HttpPost(s);
            base = httpPost;
            final ByteArrayEntity httpEntity = new ByteArrayEntity(array);
            httpEntity.setContentType(s3);
            httpPost.setEntity(httpEntity);
        }
        else {
            base = new HttpGet(s);
        }
        if (!StringUtils.isEmpty(s2)) {
        	this.addHeaders((HttpRequest)base, s2);
        }
        try {
            return new ResponseWrapper(this.execute((HttpUriRequest)base));
        }
        catch (Exception ex) {
        	throw new ErrorCodeException(ex.getMessage());
        }
    }

    public final void setUserAgent(final String s) {
        this.getParams().setParameter(FormHttpClient.STRINGS[9], (Object)s);
    }

    public final void setCredentials(final String s, final String s2) {
        if (StringUtils.isEmpty(s)) {
            return;
        }
        final BasicCredentialsProvider basicCredentialsProvider = new BasicCredentialsProvider();
        basicCredentialsProvider.setCredentials(new AuthScope(AuthScope.ANY_HOST, -1), new UsernamePasswordCredentials(s, (s2 != null) ? s2 : ""));
        this.setCredentialsProvider((CredentialsProvider)basicCredentialsProvider);
    }

    public void release() {
    }

    static {
        STRINGS = new String[] {
            decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")),
            decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")),
            decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars("")), decodeString(toChars("")),
            decodeString(toChars(""))
        };
    }
    
    public static String decodeString(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            final char c = array[i];
            final int n = i % 5;
            char c2 = 'D';
            switch (n) {
                case 2: {
                    c2 = '\u0002';
                    break;
                }
                case 4: {
                    c2 = '"';
                    break;
                }
                case 3: {
                    c2 = ')';
                    break;
                }
                case 1: {
                    c2 = 'h';
                    break;
                }
            }
            array[i] = (char)(c ^ c2);
        }
        return StringDecoder.decode(array);
    }
    
    public static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 0x22;
        }
        return charArray;
    }
}
