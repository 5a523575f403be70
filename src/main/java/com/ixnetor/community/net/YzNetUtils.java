/*
 * Builds OkHttp requests and wraps each one in an ObservableWrapper, so nothing goes over the
 * network until someone subscribes. There are three kinds of call: form GET/POST calls, multipart
 * uploads and file downloads. Every submitRequest overload fills in defaults and passes its
 * arguments to the eight-argument version. That version rewrites the url, builds the Request and
 * hands both to RequestOnSubscribe. On subscription, RequestOnSubscribe may first emit a cached
 * bean. It then enqueues the call, decodes the body as the flags say, parses it with Gson and
 * saves the raw body back to the cache. Request callbacks reset or raise the HostManager exception
 * count.
 */
package com.ixnetor.community.net;

import com.google.gson.Gson;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.URLEncodeUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.HttpCacheManager;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.util.ObfuseTableBase64;
import com.ixnetor.community.util.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import rx.Observable;
import rx.Subscriber;

public class YzNetUtils {

	/**
	 * 默认使用 POST体(post,requestbody格式)请求格式，serverEncryped = true, 进行加密
	 * 
	 * @param url
	 * @param params
	 * @param cls
	 *            请求数据返回的JavaBean纪念类类型
	 * @return
	 */
	public static <T extends BaseBean> ObservableWrapper<T> submitRequest(String url, YzNetParams params, Class<T> cls) {
		// Through the chain this means POST, serverEncryped true, urlcode true, needCache false
		// and timeout 0.
		return submitRequest(1, url, true, params, cls);
	}

	public static <T extends BaseBean> ObservableWrapper<T> submitRequest(String url, YzNetParams params, int timeout, Class<T> cls) {
		// Same defaults as the three-argument form, except that timeout goes on to
		// OkHttpUtils.getOkHttp(timeout).
		return submitRequest(1, url, true, true, false, params, timeout, cls);
	}

	public static ObservableWrapper<BaseBean> submitBaseRequest(String url, YzNetParams params) {
		// Parses into plain BaseBean, for calls that need only the common response fields.
		return submitRequest(url, params, BaseBean.class);
	}

	/**
	 * POST和GET请求 jsonBean 回调
	 * 
	 * @param requestType
	 *            0 为 GET，1 为 POST
	 * @param url
	 * @param params
	 * @param cls
	 *            请求数据返回的JavaBean纪念类类型
	 * @return
	 */
	public static <T extends BaseBean> ObservableWrapper<T> submitRequest(int requestType, String url, YzNetParams params, Class<T> cls) {
		// Defaults through the chain: serverEncryped true, urlcode true, needCache false, timeout
		// 0.
		return submitRequest(requestType, url, true, params, cls);
	}

	public static <T extends BaseBean> ObservableWrapper<T> submitRequest(int requestType, String url, boolean serverEncryped, YzNetParams params, Class<T> cls) {
		return submitRequest(requestType, url, serverEncryped, false, params, cls);
	}

	/**
	 * POST请求 jsonBean 回调
	 * 
	 * @param url
	 * @param serverEncryped
	 * @param needCache
	 * @param params
	 * @param cls
	 *            请求数据返回的JavaBean纪念类类型
	 * @return
	 */
	public static <T extends BaseBean> ObservableWrapper<T> submitRequest(String url, boolean serverEncryped, boolean needCache, YzNetParams params, Class<T> cls) {
		// Fixes the method to POST and urlcode to true.
		return submitRequest(1, url, serverEncryped, true, needCache, params, cls);
	}

	public static <T extends BaseBean> ObservableWrapper<T> submitRequest(int requestType, String url, boolean serverEncryped, boolean needCache, YzNetParams params, Class<T> cls) {
		return submitRequest(requestType, url, serverEncryped, true, needCache, params, cls);
	}

	public static <T extends BaseBean> ObservableWrapper<T> submitRequest(int requestType, String url, boolean serverEncryped, boolean urlcode, boolean needCache, YzNetParams params, Class<T> cls) {
		// Passes timeout 0; what 0 means is decided by OkHttpUtils.getOkHttp.
		return submitRequest(requestType, url, serverEncryped, urlcode, needCache, params, 0, cls);
	}

	public static <T extends BaseBean> ObservableWrapper<T> submitRequest(int requestType, String url, boolean serverEncryped, boolean urlcode, boolean needCache, YzNetParams params, int timeout,
			Class<T> cls) {
		// The rewritten url is used for the request and is also stored in RequestOnSubscribe, so
		// cache keys are built from the rewritten form.
		url = HostManager.INSTANCE.releaseUrl(url);
		if (CommonConfig.DEBUG_MODE) {
			url = debugUrl(url);
		}
		LogUtils.i("请求的连接：" + params.getFullUrl(url));
		stopLastRequest(url, params);
		Request request = null;
		// Any exception while building leaves request null; RequestOnSubscribe then reports the
		// network-unavailable error instead of throwing here. Examples are HttpUrl.parse returning
		// null for a malformed url, or an unknown requestType.
		try {
			switch (requestType) {
				case 0:
					// Params become query parameters; HttpUrl.Builder encodes each key and value.
					HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
					for (Map.Entry<String, String> entry : params.getParamsMap().entrySet()) {
						httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
					}
					request = new Request.Builder().get().url(httpBuilder.build()).build();
					break;
				case 1:
					// Params become form fields; FormBody.Builder URL-encodes each name and value.
					FormBody.Builder formBuild = new FormBody.Builder();
					Map<String, String> postParamsMap = params.getParamsMap();
					for (String k : postParamsMap.keySet()) {
						formBuild.add(k, postParamsMap.get(k));
					}
					request = new Request.Builder().post(formBuild.build()).url(url).build();
					break;
				default:
					throw new IllegalArgumentException("Unknown http method");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the Request is built here; it is enqueued each time the returned observable is
		// subscribed.
		return ObservableWrapper.create(new RequestOnSubscribe<>(url, request, params, serverEncryped, urlcode, needCache, timeout, cls));
	}

	private static void saveCache(String requestData, final String url, YzNetParams params) {
		// The key is the 16-byte MD5 of url concatenated with params.toString(); fromCache must
		// build it the same way or lookups miss.
		String httpkey = MD5Utils.getMD5Str16byte(url + params.toString());
		LogUtils.debug("----------saveCache key----------- = " + httpkey);
		// Stores the raw body before any decoding, so fromCache applies the decoding steps itself.
		HttpCacheManager.getInstance().saveCache(httpkey, requestData);
	}

	private static <T> T fromCache(String url, YzNetParams params, Class<T> cls, boolean serverEncryped, boolean urlcode) {
		String httpKey = MD5Utils.getMD5Str16byte(url + params.toString());
		LogUtils.debug("----------fromCache key----------- = " + httpKey);
		Table.HttpCacheBean cache = HttpCacheManager.getInstance().getCacheByHttpKey(httpKey);
		T responseBean = null;
		// A missing entry or empty stored text leaves the result null, and the caller then skips
		// the cached emission.
		if (cache != null && !StringUtils.isEmpty(cache.getJsonData())) {
			// Decoding follows the same serverEncryped and urlcode flags that the live request
			// uses.
			String originJson = serverEncryped ? ObfuseTableBase64.doDecode(cache.getJsonData()) : cache.getJsonData();
			if (urlcode) {
				originJson = URLEncodeUtils.decodeURL(originJson);
			}
			responseBean = JsonUtils.getBean(cls, originJson);
		}
		return responseBean;
	}

	private static void stopLastRequest(String url, YzNetParams yzNetParams) {
		// 目前不做任何处理
	}

	public static <T extends BaseBean> ObservableWrapper<RxProgressSubscriber.Progress<T>> uploadFile(final String url, final YzNetParams params, final String[] filePath, final String[] paramsName,
			final Class<T> cls) {
		// call.execute() below blocks, so the upload runs on whichever thread subscribes.
		return ObservableWrapper.create(new Observable.OnSubscribe<RxProgressSubscriber.Progress<T>>() {
			@Override
			public void call(Subscriber<? super RxProgressSubscriber.Progress<T>> subscriber) {
				// releaseUrl is applied here and again inside preUploadFile.
				final String releaseUrl = HostManager.INSTANCE.releaseUrl(url);
				Call call = preUploadFile(releaseUrl, params, filePath, new ProgressListener() {

					// One Progress object is reused for every event, so a subscriber holding a
					// reference sees its fields change.
					private RxProgressSubscriber.Progress<T> progress = new RxProgressSubscriber.Progress<>();

					@Override
					public void onProgress(long bytesRead, long contentLength, boolean done) {
						// The done event is dropped; completion is signalled by the Progress(0, 0,
						// bean) emitted after the response.
						if(done) {
							return;
						}
						progress.setCurrent(bytesRead);
						progress.setTotal(contentLength);
						progress.setData(null);
						try {
							// A 30 ms pause on the reporting thread before each emission limits
							// how fast progress events arrive.
							Thread.sleep(30);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						subscriber.onNext(progress);
					}
				}, paramsName);
				try {
					Response response = call.execute();
					String responseStr = response.body().string();
					// Upload responses are always decoded with doDecode and then URL-decoded;
					// unlike submitRequest, no flag controls this.
					String originJson = ObfuseTableBase64.doDecode(responseStr);
					originJson = URLEncodeUtils.decodeURL(originJson);
					LogUtils.i("请求的返回的Json数据：" + originJson + " " + url);
					T bean = new Gson().fromJson(originJson, cls);
					// Gson returns null for empty input, which fails this check and takes the
					// exception path.
					if (bean instanceof BaseBean) {
						subscriber.onNext(new RxProgressSubscriber.Progress<T>(0, 0, bean));
					} else {
						if (CommonConfig.DEBUG_MODE) {
							throw new Exception("net entity must be extends BaseBean--->" + url);
						} else {
							throw new Exception(YzApplication.context.getString(R.string.connect_error));
						}
					}
				} catch (Exception e) {
					LogUtils.e("上传失败:" + e);
					subscriber.onError(e);
				} finally {
					// onCompleted runs in finally, so it follows both the success emission and
					// onError.
					subscriber.onCompleted();
				}
			}
		});
	}

	/**
	 * Builds a multipart form: every param becomes a text part, then each non-null file path
	 * becomes a file part. The returned Call has not been started.
	 */
	public static <T extends BaseBean> Call preUploadFile(String url, YzNetParams params, String[] filePath, ProgressListener listener, String... paramsName) {
		url = HostManager.INSTANCE.releaseUrl(url);
		LogUtils.i("请求的连接：" + url + "?" + params.toString());
		stopLastRequest(url, params);
		Map<String, String> upParamsMap = params.getParamsMap();
		MultipartBody.Builder multiBuild = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (String k : upParamsMap.keySet()) {
			multiBuild.addFormDataPart(k, upParamsMap.get(k));
		}
		if (filePath != null) {
			// With one name: a single file uses that name as its part name, but several files each
			// use their own file name. For example, {"/a/x.jpg"} with {"img"} gives part "img",
			// while {"/a/x.jpg","/a/y.jpg"} gives parts "x.jpg" and "y.jpg".
			if (paramsName.length == 1) { // 如果只有一个name
				for (String s : filePath) {
					if (s == null)
						continue;
					// Takes the text after the last '/'; a path with no '/' gives lastIndexOf -1,
					// so the whole string is used.
					String fileName = s.substring(s.lastIndexOf("/") + 1, s.length());
					// A null media type means the file part carries no content type from its body.
					RequestBody fileBody = RequestBody.create(null, new File(s));
					String uploadName = fileName;
					if (filePath.length == 1) {
						uploadName = paramsName[0];
					}
					if(listener==null) {
						multiBuild.addFormDataPart(uploadName, fileName, fileBody);
					}else{
						// Each file body is wrapped with the same listener instance.
						fileBody = new ProgressRequestBody(fileBody,listener);
						multiBuild.addFormDataPart(uploadName, fileName, fileBody);
					}
				}
			} else {// 逐个上传
				// Names are matched to files by index, and files past the end of paramsName use
				// their file name. For example, names {"a","b"} with three files give parts "a",
				// "b" and the third file's name. An empty paramsName also lands here, so every
				// part uses its file name.
				for (int i = 0; i < filePath.length; i++) {
					String filePathname = filePath[i];
					// A skipped null entry still uses up its index, so later names stay matched to
					// their positions.
					if (filePathname == null)
						continue;
					String fileName = filePathname.substring(filePathname.lastIndexOf("/") + 1, filePathname.length());
					RequestBody fileBody = RequestBody.create(null, new File(filePathname));
					String uploadName = fileName;
					if (i < paramsName.length) {
						uploadName = paramsName[i];
					}
					if(listener==null) {
						multiBuild.addFormDataPart(uploadName, fileName, fileBody);
					}else{
						fileBody = new ProgressRequestBody(fileBody,listener);
						multiBuild.addFormDataPart(uploadName, fileName, fileBody);
					}
				}
			}
		}
		RequestBody requestBody = multiBuild.build();
		Request request = new Request.Builder().post(requestBody).url(url).build();
		// Each call gets its client from OkHttpUtils.getOkHttp(); the caller chooses whether to
		// execute or enqueue the Call.
		return OkHttpUtils.getOkHttp().newCall(request);
	}

	public static ObservableWrapper<File> downLoadFile(final String url, final YzNetParams params, final String localFilePath) {
		// The download starts only when the observable is subscribed.
		return ObservableWrapper.create(new DownloadOnSubscribe(url, params, localFilePath));
	}

	private static class DownloadOnSubscribe implements Observable.OnSubscribe<File> {

		private String url;
		private YzNetParams params;
		private String localFilePath;

		public DownloadOnSubscribe(String url, YzNetParams params, String localFilePath) {
			this.url = url;
			this.params = params;
			this.localFilePath = localFilePath;
		}

		@Override
		public void call(final Subscriber<? super File> subscriber) {
			// The rewritten url is written back to the field, so each new subscription calls
			// releaseUrl again on the already rewritten value.
			url = HostManager.INSTANCE.releaseUrl(url);
			LogUtils.i("下载的url:" + url + "?" + params.toString());
			if (StringUtils.isEmpty(url)) {
				subscriber.onError(new RxException("download url is null"));
				return;
			}
			// The query string is url + "?" + params.toString(), so the shape of the query depends
			// on YzNetParams.toString().
			Request request = new Request.Builder().url(url + "?" + params.toString()).get().build();
			Call call = OkHttpUtils.getOkHttp().newCall(request);
			// The request is asynchronous, so onNext and onCompleted are delivered on OkHttp's
			// callback thread.
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					subscriber.onError(e);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					ResponseBody responseBody = response.body();
					// contentLength is -1 when the server gives no length; the value is only
					// logged.
					long binaryLength = responseBody.contentLength();
					LogUtils.i("回调：二进制流大小：" + binaryLength);
					// The parent directory is created before the file is opened.
					String fileDirPath = localFilePath.substring(0, localFilePath.lastIndexOf("/"));
					File fileDir = new File(fileDirPath);
					if (!fileDir.isDirectory()) {
						fileDir.mkdirs();
					}
					File localFile = new File(localFilePath);
					Sink sinkFile = null;
					try {
						sinkFile = Okio.sink(localFile);
						BufferedSource content = responseBody.source();
						// readAll copies the whole body into the file; Okio.sink(File) truncates
						// any existing content first.
						content.readAll(sinkFile);
						subscriber.onNext(localFile);
						subscriber.onCompleted();
					} catch (Exception e) {
						if (CommonConfig.DEBUG_MODE) {
							e.printStackTrace();
						}
						subscriber.onError(e);
					} finally {
						// Both the body and the sink are closed whatever the outcome; a failure
						// while closing is only printed.
						try {
							responseBody.close();
							if (sinkFile != null) {
								sinkFile.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}

	}

	/**
	 * 主要是url和params，提供给其他的方法生成key用
	 */
	private static class RequestOnSubscribe<T extends BaseBean> implements Observable.OnSubscribe<T> {

		/**
		 * Null when request building failed in submitRequest.
		 */
		private Request request;
		private boolean serverEncryped;
		private boolean urlcode;
		private boolean needCache;
		private Class<T> cls;
		private String url;
		private YzNetParams params;
		private int timeout;

		public RequestOnSubscribe(String url, Request request, YzNetParams params, boolean serverEncryped, boolean urlcode, boolean needCache, int timeout, Class<T> cls) {
			this.url = url;
			this.request = request;
			this.params = params;
			this.serverEncryped = serverEncryped;
			this.urlcode = urlcode;
			this.needCache = needCache;
			this.timeout = timeout;
			this.cls = cls;
		}

		@Override
		public void call(final Subscriber<? super T> subscriber) {
			// The null case completes right after the error and sends nothing.
			if (request == null) {
				subscriber.onError(new RxException(YzApplication.context.getResources().getString(R.string.net_no_available)));
				subscriber.onCompleted();
				return;
			}
			// Picks the client that matches this request's timeout.
			Call netCall = OkHttpUtils.getOkHttp(timeout).newCall(request);
			// With caching on, a subscriber can receive two onNext calls: first the cached bean,
			// flagged isCached, then the fresh one.
			if (needCache) {
				T object = fromCache(url, params, cls, serverEncryped, urlcode);
				LogUtils.debug("----------缓存数据----------- before = " + object);
				if (object != null) {
					object.isCached = true;
					LogUtils.debug("----------缓存数据----------- = " + object);
					subscriber.onNext(object);
					LogUtils.debug("---------call onFailure-----------1");
					try {
						// Sleeps 100 ms on the subscribing thread after the cached emission and
						// before enqueueing the network call.
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			netCall.enqueue(new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					e.printStackTrace();
					LogUtils.debug("---------call onFailure-----------2");
					subscriber.onError(new RxException(YzApplication.context.getResources().getString(R.string.net_no_available)));
					// A failure raises HostManager's exception count, which may switch hosts; a
					// response of any kind resets it at the start of onResponse.
					HostManager.INSTANCE.changeHostByExceptionCount();
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					HostManager.INSTANCE.resetExceptionCount();
					try {
						// The body can be read only once; responseStr keeps the raw text for
						// saveCache.
						String responseStr = response.body().string();
						String originJson;
						if (serverEncryped) {
							originJson = ObfuseTableBase64.ObfuseBase64(responseStr);
						} else {
							originJson = responseStr;
						}
						// JSON correction runs after the serverEncryped decode and before URL
						// decoding.
						originJson = JsonUtils.correctJson(originJson);
						if (urlcode) {
							originJson = URLEncodeUtils.decodeURL(originJson);
						}
						LogUtils.i("请求的返回的Json数据：" + originJson + " " + url);
						T bean = new Gson().fromJson(originJson, cls);
						if (bean instanceof BaseBean) {
							// Only responses that report data are cached, and the raw body is
							// stored so that fromCache's decoding steps still apply.
							if (needCache && bean.httpRequestHasData()) {
								saveCache(responseStr, url, params);
							}
							subscriber.onNext(bean);
						} else {
							if (CommonConfig.DEBUG_MODE) {
								throw new Exception("net entity must be extends BaseBean--->" + url);
							} else {
								throw new Exception(YzApplication.context.getString(R.string.connect_error));
							}
						}
					} catch (Exception e) {
						LogUtils.e("网络框架的异常-->接口：" + url + " ", e);
						e.printStackTrace();
						subscriber.onError(e);
					}
					// Runs after both the onNext and the onError path.
					subscriber.onCompleted();
				}
			});
		}
	}

	public static String debugUrl(String url) {
		if (CommonConfig.DEBUG_MODE) {
			if (YzConfig.IS_TEST_ENVIRONMENT) {
				url = url.replace("https://live.example", "http://test.api.example");
			} else {
				url = url.replace("http://test.api.example", "https://live.example");
			}
		}
		return url;
	}
}
