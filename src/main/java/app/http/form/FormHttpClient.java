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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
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

import app.network.ErrorCodeException;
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
        final HttpParams httpParams = new BasicHttpParams();
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, FormHttpClient.STRINGS[10]);
        HttpProtocolParams.setUseExpectContinue(httpParams, false);
        HttpProtocolParams.setUserAgent(httpParams, HttpSettings.agent);
        ConnManagerParams.setTimeout(httpParams, 1000L);
        final int timeout = HttpSettings.timeoutMillis;
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        HttpConnectionParams.setSoTimeout(httpParams, timeout);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        HttpClientParams.setRedirecting(httpParams, false);
        return httpParams;
    }

    public static final FormHttpClient create(final boolean threadSafe) {
        final HttpParams params = createParams();
        final FormHttpClient formHttpClient = threadSafe
                ? new FormHttpClient(createConnManager(params), params)
                : new FormHttpClient(params);
        HttpSettings.noop();
        return formHttpClient;
    }
    
    public static final ClientConnectionManager createConnManager(final HttpParams httpParams) {
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme(FormHttpClient.STRINGS[1], PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme(FormHttpClient.STRINGS[0], SSLSocketFactory.getSocketFactory(), 443));
        return new ThreadSafeClientConnManager(httpParams, schemeRegistry);
    }

    // each "name:value" line becomes a request header
    private final void addHeaders(final HttpRequest request, final String headerLines) {
        for (final String line : StringUtils.splitLines(headerLines)) {
            final int index = line.indexOf(':');
            if (index <= 0) {
                continue;
            }
            request.addHeader(line.substring(0, index), line.substring(index + 1));
        }
    }

    public final HttpResult executeForm(final WDHTTPForm form, String url, final int method, final String headerLines, final String contentType) throws ErrorCodeException {
        HttpRequestBase request;
        
        switch(method)
        {
        case 1:
    		// get
        	request = new HttpGet();
        	break;
        case 3:
    		// put
        	request = new HttpPut();
        	break;
        case 4:
    		// delete
        	request = new HttpDelete();
        	break;
        default:
    		// post
        	request = new HttpPost();
        }
        
        final boolean enclosing = request instanceof HttpEntityEnclosingRequestBase;
        // files are only sent as multipart with a request that has a body
        final boolean multipart = enclosing && form.getNbFiles() > 0;
        if (!multipart) {
            final Iterator<String> paramIterator = form.getParamIterator();
            if (paramIterator != null) {
                if (enclosing && contentType != null && !contentType.equalsIgnoreCase(FormHttpClient.STRINGS[6])) {
                    // parameters joined as name=value pairs into a plain body
                    final StringBuilder builder = new StringBuilder();
                    while (paramIterator.hasNext()) {
                        final String name = paramIterator.next();
                        final WDObjet value = form.getParamByName(name);
                        if (builder.length() > 0) {
                            builder.append('&');
                        }
                        builder.append(name);
                        builder.append('=');
                        builder.append(value.getString());
                    }
                    try {
                        ((HttpEntityEnclosingRequestBase)request).setEntity(new StringEntity(builder.toString(), AppRuntime.instance.charset));
                    }
                    catch (UnsupportedCharsetException ex) {
                        DebugAssert.logWithCause(FormHttpClient.STRINGS[3], ex);
                    }
                }
                else {
                    final List<NameValuePair> list = new LinkedList<NameValuePair>();
                    while (paramIterator.hasNext()) {
                        final String name = paramIterator.next();
                        final WDObjet value = form.getParamByName(name);
                        list.add(new BasicNameValuePair(name, value.getString()));
                    }
                    if (!enclosing) {
                        // without a body the parameters go into the query string
                        if (!url.endsWith("")) {
                            url = StringDecoder.concat(url, "");
                        }
                        url = StringDecoder.toBuilder(url).append(URLEncodedUtils.format(list, FormHttpClient.STRINGS[5])).toString();
                    }
                    else {
                        try {
                            ((HttpEntityEnclosingRequestBase)request).setEntity(new UrlEncodedFormEntity(list, AppRuntime.instance.charset));
                        }
                        catch (UnsupportedEncodingException ex) {
                            DebugAssert.logWithCause(FormHttpClient.STRINGS[3], ex);
                        }
                    }
                }
            }
        }
        else {
            final MultipartEntity multipartEntity = new MultipartEntity();
            final Iterator<String> paramIterator = form.getParamIterator();
            if (paramIterator != null) {
                while (paramIterator.hasNext()) {
                    final String name = paramIterator.next();
                    final WDObjet value = form.getParamByName(name);
                    if (value == null) {
                        continue;
                    }
                    try {
                        multipartEntity.addObjectPart(name, value);
                    }
                    catch (IOException ex) {
                        DebugAssert.logWithCause(FormHttpClient.STRINGS[2], ex);
                    }
                }
            }
            final Iterator<String> fileIterator = form.getFileIterator();
            if (fileIterator != null) {
                while (fileIterator.hasNext()) {
                    final String name = fileIterator.next();
                    final TaggedFile file = form.getFileByName(name);
                    try {
                        multipartEntity.addPart(name, new FileBody(multipartEntity, file, file.mimeType));
                    }
                    catch (IOException ex) {
                        DebugAssert.logWithCause(FormHttpClient.STRINGS[7], ex);
                        throw new ErrorCodeException(ex.getMessage());
                    }
                }
            }
            ((HttpEntityEnclosingRequestBase)request).setEntity(multipartEntity);
        }
        if (!URLUtil.isNetworkUrl(url)) {
        	url = StringDecoder.build(new StringBuilder(), FormHttpClient.STRINGS[8], url);
        }
        request.setURI(URI.create(url));
        if (contentType != null) {
            request.setHeader(FormHttpClient.STRINGS[4], contentType);
        }
        if (!StringUtils.isEmpty(headerLines)) {
            this.addHeaders(request, headerLines);
        }
        try {
            return new ResponseWrapper(this.execute(request));
        }
        catch (Exception ex) {
        	throw new ErrorCodeException(ex.getMessage());
        }
    }

    public HttpResult executeRaw(final String url, final byte[] body, final String headerLines, final String contentType) throws ErrorCodeException {
    	HttpRequestBase request;
        if (body != null) {
            final HttpPost httpPost = new HttpPost(url);
            request = httpPost;
            final ByteArrayEntity entity = new ByteArrayEntity(body);
            entity.setContentType(contentType);
            httpPost.setEntity(entity);
        }
        else {
            request = new HttpGet(url);
        }
        if (!StringUtils.isEmpty(headerLines)) {
        	this.addHeaders(request, headerLines);
        }
        try {
            return new ResponseWrapper(this.execute(request));
        }
        catch (Exception ex) {
        	throw new ErrorCodeException(ex.getMessage());
        }
    }

    public final void setUserAgent(final String userAgent) {
        this.getParams().setParameter(FormHttpClient.STRINGS[9], userAgent);
    }

    public final void setCredentials(final String user, final String password) {
        if (StringUtils.isEmpty(user)) {
            return;
        }
        final BasicCredentialsProvider basicCredentialsProvider = new BasicCredentialsProvider();
        basicCredentialsProvider.setCredentials(new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT), new UsernamePasswordCredentials(user, (password != null) ? password : ""));
        this.setCredentialsProvider(basicCredentialsProvider);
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
    
    public static String decodeString(final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char ch = chars[i];
            final int keyIndex = i % 5;
            char key = 'D';
            switch (keyIndex) {
                case 2: {
                    key = '\u0002';
                    break;
                }
                case 4: {
                    key = '"';
                    break;
                }
                case 3: {
                    key = ')';
                    break;
                }
                case 1: {
                    key = 'h';
                    break;
                }
            }
            chars[i] = (char)(ch ^ key);
        }
        return StringDecoder.decode(chars);
    }
    
    public static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 0x22;
        }
        return charArray;
    }
}
