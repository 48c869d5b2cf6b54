// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp), which is
// not served here: a small working HttpDataSource over an OkHttp Call.Factory, with the members the
// app calls (Factory(Call.Factory), setUserAgent, setDefaultRequestProperties).
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.HttpUtil;
import com.google.android.exoplayer2.util.Util;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

  /**
   * Only the call factory, user agent and default headers can be set. The library's Factory also
   * offers setTransferListener, setCacheControl and setContentTypePredicate, which this one lacks,
   * so no cache-control header or content-type check is ever applied.
   */
  public static final class Factory implements HttpDataSource.Factory {
    private final Call.Factory callFactory;
    private final RequestProperties defaultRequestProperties = new RequestProperties();
    @Nullable private String userAgent;

    public Factory(Call.Factory callFactory) {
      this.callFactory = callFactory;
    }

    public Factory setUserAgent(@Nullable String userAgent) {
      this.userAgent = userAgent;
      return this;
    }

    @Override
    public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
      this.defaultRequestProperties.clearAndSet(defaultRequestProperties);
      return this;
    }

    @Override
    public OkHttpDataSource createDataSource() {
      return new OkHttpDataSource(callFactory, userAgent, defaultRequestProperties.getSnapshot());
    }
  }

  private final Call.Factory callFactory;
  @Nullable private final String userAgent;
  private final Map<String, String> defaultRequestProperties;
  private final RequestProperties requestProperties = new RequestProperties();

  @Nullable private DataSpec dataSpec;
  @Nullable private Response response;
  @Nullable private InputStream responseByteStream;
  private boolean opened;
  private long bytesToRead;
  private long bytesRead;

  private OkHttpDataSource(
      Call.Factory callFactory, @Nullable String userAgent, Map<String, String> defaultRequestProperties) {
    super(/* isNetwork= */ true);
    this.callFactory = callFactory;
    this.userAgent = userAgent;
    this.defaultRequestProperties = defaultRequestProperties;
  }

  @Override
  @Nullable
  public Uri getUri() {
    return response == null ? null : Uri.parse(response.request().url().toString());
  }

  @Override
  public int getResponseCode() {
    return response == null ? -1 : response.code();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return response == null ? Collections.emptyMap() : response.headers().toMultimap();
  }

  @Override
  public void setRequestProperty(String name, String value) {
    requestProperties.set(name, value);
  }

  @Override
  public void clearRequestProperty(String name) {
    requestProperties.remove(name);
  }

  @Override
  public void clearAllRequestProperties() {
    requestProperties.clear();
  }

  @Override
  public long open(DataSpec dataSpec) throws HttpDataSourceException {
    this.dataSpec = dataSpec;
    bytesRead = 0;
    bytesToRead = 0;
    transferInitializing(dataSpec);

    Response response;
    try {
      this.response = callFactory.newCall(makeRequest(dataSpec)).execute();
      response = this.response;
      responseByteStream = response.body().byteStream();
    } catch (IOException e) {
      throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }

    int responseCode = response.code();
    if (!response.isSuccessful()) {
      // A 416 at the very end of the document is an empty read, not an error.
      if (responseCode == 416
          && dataSpec.position == HttpUtil.getDocumentSize(response.headers().get("Content-Range"))) {
        opened = true;
        transferStarted(dataSpec);
        return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : 0;
      }
      byte[] errorBody;
      try {
        errorBody = Util.toByteArray(responseByteStream);
      } catch (IOException e) {
        errorBody = Util.EMPTY_BYTE_ARRAY;
      }
      Map<String, List<String>> headers = response.headers().toMultimap();
      closeConnectionQuietly();
      IOException cause = responseCode == 416
          ? new DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)
          : null;
      throw new InvalidResponseCodeException(
          responseCode, response.message(), cause, headers, dataSpec, errorBody);
    }

    // A server that ignores the Range header answers 200 with the whole document: skip to position.
    long bytesToSkip = responseCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;
    if (dataSpec.length != C.LENGTH_UNSET) {
      bytesToRead = dataSpec.length;
    } else {
      long contentLength = response.body().contentLength();
      bytesToRead = contentLength != -1 ? (contentLength - bytesToSkip) : C.LENGTH_UNSET;
    }

    opened = true;
    transferStarted(dataSpec);
    try {
      skipFully(bytesToSkip, dataSpec);
    } catch (HttpDataSourceException e) {
      closeConnectionQuietly();
      throw e;
    }
    return bytesToRead;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
    if (length == 0) {
      return 0;
    }
    if (bytesToRead != C.LENGTH_UNSET) {
      long bytesRemaining = bytesToRead - bytesRead;
      if (bytesRemaining == 0) {
        return C.RESULT_END_OF_INPUT;
      }
      length = (int) Math.min(length, bytesRemaining);
    }
    int read;
    try {
      read = responseByteStream.read(buffer, offset, length);
    } catch (IOException e) {
      throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
    }
    if (read == -1) {
      return C.RESULT_END_OF_INPUT;
    }
    bytesRead += read;
    bytesTransferred(read);
    return read;
  }

  @Override
  public void close() {
    if (opened) {
      opened = false;
      transferEnded();
      closeConnectionQuietly();
    }
    response = null;
    dataSpec = null;
  }

  private Request makeRequest(DataSpec dataSpec) throws HttpDataSourceException {
    okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(dataSpec.uri.toString());
    if (url == null) {
      throw new HttpDataSourceException(
          "Malformed URL", dataSpec, PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK,
          HttpDataSourceException.TYPE_OPEN);
    }
    Request.Builder builder = new Request.Builder().url(url);
    for (Map.Entry<String, String> e : defaultRequestProperties.entrySet()) {
      builder.header(e.getKey(), e.getValue());
    }
    for (Map.Entry<String, String> e : requestProperties.getSnapshot().entrySet()) {
      builder.header(e.getKey(), e.getValue());
    }
    for (Map.Entry<String, String> e : dataSpec.httpRequestHeaders.entrySet()) {
      builder.header(e.getKey(), e.getValue());
    }
    String range = HttpUtil.buildRangeRequestHeader(dataSpec.position, dataSpec.length);
    if (range != null) {
      builder.addHeader("Range", range);
    }
    if (userAgent != null) {
      builder.addHeader("User-Agent", userAgent);
    }
    if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
      builder.addHeader("Accept-Encoding", "identity");
    }
    RequestBody body = null;
    if (dataSpec.httpBody != null) {
      body = RequestBody.create(dataSpec.httpBody, (MediaType) null);
    } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
      body = RequestBody.create(Util.EMPTY_BYTE_ARRAY, (MediaType) null);
    }
    builder.method(dataSpec.getHttpMethodString(), body);
    return builder.build();
  }

  private void skipFully(long bytesToSkip, DataSpec dataSpec) throws HttpDataSourceException {
    byte[] skipBuffer = new byte[4096];
    try {
      while (bytesToSkip > 0) {
        int read = responseByteStream.read(skipBuffer, 0, (int) Math.min(bytesToSkip, skipBuffer.length));
        if (read == -1) {
          throw new HttpDataSourceException(
              dataSpec, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE,
              HttpDataSourceException.TYPE_OPEN);
        }
        bytesToSkip -= read;
        bytesTransferred(read);
      }
    } catch (IOException e) {
      if (e instanceof HttpDataSourceException) {
        throw (HttpDataSourceException) e;
      }
      throw new HttpDataSourceException(
          dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_OPEN);
    }
  }

  private void closeConnectionQuietly() {
    if (response != null) {
      response.close();
      response = null;
    }
    responseByteStream = null;
  }
}
