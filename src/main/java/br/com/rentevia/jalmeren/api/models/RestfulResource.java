package br.com.rentevia.jalmeren.api.models;

import android.os.Handler;
import android.os.Looper;

import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalmeren.jalmeren.utils.Engine;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Base of the legacy REST resources. A subclass names its paths (relative to the clinic server's
 * base URL, Engine.baseUrlClinicFull) and maps the server's JSON keys to its own attributes
 * (getAttributesMap: remote key to local attribute, read and written through the public String
 * setters and the getters of that attribute).
 *
 * The request methods (get, post, put and the operations built on them: load, create, update,
 * save, destroy, all, search and the batch ones) block until the server answers, so they run on a
 * worker thread, which is what the controllers are. The answer is kept in json (or jsonArray when
 * the server answers a bare list), a failure's message in getRemoteError(). Listeners added with
 * addResourceListener get their callbacks on the main thread.
 */
public abstract class RestfulResource {

	private static final String TAG = "[RestfulResource]";

	/** Off in development builds: requests and answers are then logged. */
	public static final boolean IS_PRODUCTION = true;

	/** Host (and port) of the server the resources talk to, as used in report links. */
	public static String REMOTE_IP = remoteHost(null);

	private static final int CONNECTION_TIMEOUT = 30 * 1000;
	private static final int SOCKET_TIMEOUT = 60 * 1000;

	/** Remote JSON key to local attribute; built once per instance by getAttributesMap(). */
	protected transient HashMap<String, String> attributesMap;

	protected transient List<RestfulResourceListener> resourceListeners;

	/** The last answer when it was a JSON object. */
	protected transient JsonObject json;

	/** The last answer when it was a JSON array. */
	protected transient JsonArray jsonArray;

	/** The last answer as text. */
	protected transient String responseText;

	protected transient ArrayList<RestfulResource> batch;

	protected transient User user;

	protected transient String tempPassword;

	protected transient String remoteError;

	protected transient int statusCode;

	protected String userId;

	// Paths and keys of the subclass

	public abstract RestfulResource getNewInstance();

	public abstract String primaryKeyName();

	public abstract String remotePrimaryKeyName();

	public abstract String loadUri();

	public abstract String loadJsonKeyName();

	public abstract HashMap<String, String> getAttributesMap();

	public abstract String createUri();

	public abstract String updateUri();

	public abstract String destroyUri();

	public abstract String createBatchUri();

	public abstract String getAllUri();

	public abstract String getAllUri(String parameter);

	public abstract String destroyBatchUri();

	public abstract String listJsonKeyName();

	public abstract String updateBatchUri();

	// Owner

	public User getUser() {
		return user;
	}

	/**
	 * Also takes the user's id, which most paths and bodies carry.
	 */
	public void setUser(User user) {
		this.user = user;
		if (user != null && user.getUserId() != null) {
			this.userId = user.getUserId();
		}
	}

	/**
	 * The resource's own user id; when it has none, the id of its user.
	 */
	public String getUserId() {
		if ((userId == null || userId.length() == 0) && user != null && user != this) {
			return user.getUserId();
		}
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	// Listeners

	/**
	 * Adds a listener once. Its callbacks are delivered on the main thread: the resource calls a
	 * stand-in that implements the same listener interfaces and posts each call to the main looper
	 * (or makes it at once when already there, or when there is no main looper).
	 */
	public void addResourceListener(RestfulResourceListener listener) {
		if (listener == null) {
			return;
		}
		if (resourceListeners == null) {
			resourceListeners = new CopyOnWriteArrayList<RestfulResourceListener>();
		}
		RestfulResourceListener target = unwrap(listener);
		for (RestfulResourceListener existing : resourceListeners) {
			if (unwrap(existing) == target) {
				return;
			}
		}
		resourceListeners.add(onMainThread(target));
	}

	public void clearResourceListeners() {
		if (resourceListeners != null) {
			resourceListeners.clear();
		}
	}

	// Results

	public ArrayList<RestfulResource> getBatch() {
		if (batch == null) {
			batch = new ArrayList<RestfulResource>();
		}
		return batch;
	}

	public void setBatch(ArrayList<RestfulResource> batch) {
		this.batch = batch;
	}

	public JsonObject getJsonResponse() {
		return json;
	}

	public String getResponseText() {
		return responseText;
	}

	public String getRemoteError() {
		return remoteError;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * The base URL the paths are resolved against: the clinic server's (pointed at the backend
	 * stand-in when the jalmeren.server property is set).
	 */
	public String getRemoteUrl() {
		String base = null;
		try {
			base = Engine.serverUrl(Engine.getInstance().baseUrlClinicFull);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (base != null && base.length() > 0 && !base.endsWith("/")) {
			base += "/";
		}
		return base;
	}

	// HTTP

	public boolean get(String uri) {
		return request(new HttpGet(), uri, null);
	}

	public boolean post(String uri, String body) {
		return request(new HttpPost(), uri, body);
	}

	public boolean put(String uri, String body) {
		return request(new HttpPut(), uri, body);
	}

	/**
	 * Sends one request and keeps its answer. Success is a 2xx status whose JSON object, if any,
	 * does not say "status": "failed" (or "error"); otherwise remoteError holds the server's
	 * message.
	 */
	protected boolean request(HttpRequestBase httpRequest, String uri, String body) {
		json = null;
		jsonArray = null;
		responseText = null;
		remoteError = null;
		statusCode = 0;

		if (uri == null) {
			remoteError = "This resource has no path for the request";
			return false;
		}

		String url = uri;
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			String base = getRemoteUrl();
			if (base == null || base.length() == 0) {
				remoteError = "No server address";
				return false;
			}
			url = base + (uri.startsWith("/") ? uri.substring(1) : uri);
		}

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			URI address = toUri(url);
			REMOTE_IP = remoteHost(address);

			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), SOCKET_TIMEOUT);

			httpRequest.setURI(address);
			httpRequest.addHeader("Accept", "application/json");
			if (httpRequest instanceof HttpEntityEnclosingRequestBase) {
				StringEntity entity = new StringEntity(body == null ? "" : body, "UTF-8");
				entity.setContentType("application/json; charset=utf-8");
				((HttpEntityEnclosingRequestBase) httpRequest).setEntity(entity);
			}

			if (!IS_PRODUCTION) {
				System.out.println(TAG + " " + httpRequest.getMethod() + " " + url + (body == null ? "" : " " + body));
			}

			HttpResponse response = httpClient.execute(httpRequest);
			statusCode = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			responseText = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");

			if (!IS_PRODUCTION) {
				System.out.println(TAG + " " + statusCode + " " + responseText);
			}

			JsonElement answer = parse(responseText);
			if (answer != null && answer.isJsonObject()) {
				json = answer.getAsJsonObject();
			} else if (answer != null && answer.isJsonArray()) {
				jsonArray = answer.getAsJsonArray();
			}

			boolean success = statusCode >= 200 && statusCode < 300;
			if (success && json != null && json.get("status") != null && json.get("status").isJsonPrimitive()) {
				String status = json.get("status").getAsString();
				success = !(status.equalsIgnoreCase("failed") || status.equalsIgnoreCase("error"));
			}
			if (!success) {
				remoteError = errorMessage();
			}
			return success;
		} catch (IOException e) {
			remoteError = e.getMessage() != null ? e.getMessage() : e.toString();
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			remoteError = e.toString();
			e.printStackTrace();
			return false;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	private String errorMessage() {
		if (json != null) {
			for (String key : new String[] {"message", "errorMessage", "error", "msg"}) {
				JsonElement value = json.get(key);
				if (value != null && value.isJsonPrimitive() && value.getAsString().length() > 0) {
					return value.getAsString();
				}
			}
		}
		if (statusCode != 0) {
			return "The server answered " + statusCode;
		}
		return "No answer from the server";
	}

	private static JsonElement parse(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			return JsonParser.parseString(text);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Quotes what a path segment may not hold as is (spaces in a search term, for example).
	 */
	private static URI toUri(String url) throws Exception {
		URL parsed = new URL(url);
		return new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(),
				parsed.getPath(), parsed.getQuery(), null);
	}

	private static String remoteHost(URI address) {
		try {
			if (address == null) {
				String base = Engine.serverUrl(Engine.getInstance().baseUrlClinicFull);
				if (base == null || base.length() == 0) {
					return "";
				}
				address = toUri(base);
			}
			return address.getPort() > 0 ? address.getHost() + ":" + address.getPort() : address.getHost();
		} catch (Throwable e) {
			return "";
		}
	}

	// Operations

	/**
	 * GET loadUri(); the object under loadJsonKeyName() (or the whole answer) fills this resource.
	 */
	public boolean load() {
		boolean success = get(loadUri());
		if (success) {
			JsonObject data = answerObject(loadJsonKeyName());
			if (data != null) {
				loadFromJson(data);
			}
		}
		notifyLoaded(success);
		return success;
	}

	/**
	 * POST createUri() with getJsonString(); the primary key the server gives is kept.
	 */
	public boolean create() {
		boolean success = post(createUri(), getJsonString());
		if (success) {
			readPrimaryKey();
		}
		notifyCreated(success);
		return success;
	}

	/**
	 * POST updateUri() with getJsonString().
	 */
	public boolean update() {
		boolean success = post(updateUri(), getJsonString());
		notifyUpdated(success);
		return success;
	}

	/**
	 * create() while the resource has no primary key, update() after.
	 */
	public boolean save() {
		String key = getPrimaryKeyValue();
		if (key == null || key.length() == 0 || key.equals("0")) {
			return create();
		}
		return update();
	}

	/**
	 * POST destroyUri() with getJsonString(); on success the primary key is cleared.
	 */
	public boolean destroy() {
		boolean success = post(destroyUri(), getJsonString());
		if (success) {
			setPrimaryKeyValue(null);
		}
		notifyDestroyed(success);
		return success;
	}

	/**
	 * GET getAllUri(); the list under listJsonKeyName() becomes the batch.
	 */
	public ArrayList<RestfulResource> all() {
		batch = new ArrayList<RestfulResource>();
		boolean success = get(getAllUri());
		if (success) {
			batch = loadFromJsonList();
		}
		notifyBatchLoaded(success);
		return batch;
	}

	/**
	 * GET getAllUri(parameter), for lists narrowed by a parameter.
	 */
	public ArrayList<RestfulResource> all(String parameter) {
		batch = new ArrayList<RestfulResource>();
		boolean success = get(getAllUri(parameter));
		if (success) {
			batch = loadFromJsonList();
		}
		notifyBatchLoaded(success);
		return batch;
	}

	/**
	 * Like all(term), reported as searched.
	 */
	public ArrayList<RestfulResource> search(String term) {
		batch = new ArrayList<RestfulResource>();
		boolean success = get(getAllUri(term));
		if (success) {
			batch = loadFromJsonList();
		}
		notifySearched(success);
		return batch;
	}

	/**
	 * POST createBatchUri() with the batch (getBatchJsonString).
	 */
	public boolean createBatch() {
		boolean success = post(createBatchUri(), getBatchJsonString());
		notifyBatchCreated(success);
		return success;
	}

	public boolean updateBatch() {
		boolean success = post(updateBatchUri(), getBatchJsonString());
		notifyBatchUpdated(success);
		return success;
	}

	public boolean destroyBatch() {
		boolean success = post(destroyBatchUri(), getBatchJsonString());
		notifyBatchDestroyed(success);
		return success;
	}

	// JSON

	/**
	 * The answer object, or the object under key when key is given and present.
	 */
	protected JsonObject answerObject(String key) {
		if (json == null) {
			return null;
		}
		if (key != null && key.length() > 0) {
			JsonElement inner = json.get(key);
			if (inner != null && inner.isJsonObject()) {
				return inner.getAsJsonObject();
			}
			if (inner != null && inner.isJsonArray() && inner.getAsJsonArray().size() > 0
					&& inner.getAsJsonArray().get(0).isJsonObject()) {
				return inner.getAsJsonArray().get(0).getAsJsonObject();
			}
			return inner == null ? json : null;
		}
		return json;
	}

	/**
	 * Fills the mapped attributes present in obj through their public String setters. JSON null
	 * is passed as "", numbers and booleans as their text, nested values as their JSON text.
	 */
	public void loadFromJson(JsonObject obj) {
		if (obj == null) {
			return;
		}
		Iterator<Map.Entry<String, String>> iter = getAttributesMap().entrySet().iterator();

		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			JsonElement value = obj.get(entry.getKey());
			if (value == null) {
				continue;
			}
			// A key whose attribute has no public String setter is only printed and skipped.
			try {
				Method setter = getClass().getMethod(accessorName("set", entry.getValue()), new Class[] {String.class});
				setter.invoke(this, new Object[] {asText(value)});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * New instances (getNewInstance) filled from the list under listJsonKeyName(), or from the
	 * answer itself when the server answered a bare list. They share this resource's user.
	 */
	public ArrayList<RestfulResource> loadFromJsonList() {
		ArrayList<RestfulResource> resources = new ArrayList<RestfulResource>();

		JsonArray list = null;
		String key = listJsonKeyName();
		if (key != null && key.length() > 0) {
			if (json != null && json.get(key) != null && json.get(key).isJsonArray()) {
				list = json.getAsJsonArray(key);
			}
		}
		if (list == null && jsonArray != null) {
			list = jsonArray;
		}
		if (list == null) {
			return resources;
		}

		for (JsonElement element : list) {
			if (!element.isJsonObject()) {
				continue;
			}
			RestfulResource resource = getNewInstance();
			resource.user = user;
			resource.userId = getUserId();
			resource.loadFromJson(element.getAsJsonObject());
			resources.add(resource);
		}
		return resources;
	}

	public String getJsonString() {
		return getJsonString(this);
	}

	/**
	 * A JSON object of the mapped attributes of obj (read through its getters; null values are
	 * left out), under their remote keys.
	 */
	public String getJsonString(RestfulResource obj) {
		return getJsonObject(obj).toString();
	}

	public JsonObject getAsJsonObject() {
		return getJsonObject(this);
	}

	protected JsonObject getJsonObject(RestfulResource obj) {
		JsonObject object = new JsonObject();
		Iterator<Map.Entry<String, String>> iter = getAttributesMap().entrySet().iterator();

		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			Object value = attributeValue(obj, entry.getValue());
			if (value != null) {
				object.add(entry.getKey(), toJsonValue(value));
			}
		}
		return object;
	}

	/**
	 * {"userID": ..., listJsonKeyName(): [each resource of the batch as getJsonString()]}.
	 */
	public String getBatchJsonString() {
		JsonObject object = new JsonObject();
		if (getUserId() != null) {
			object.addProperty("userID", getUserId());
		}
		JsonArray list = new JsonArray();
		if (batch != null) {
			for (RestfulResource resource : batch) {
				list.add(resource.getAsJsonObject());
			}
		}
		String key = listJsonKeyName();
		object.add(key != null && key.length() > 0 ? key : "list", list);
		return object.toString();
	}

	protected static String asText(JsonElement value) {
		if (value == null || value.isJsonNull()) {
			return "";
		}
		if (value.isJsonPrimitive()) {
			return value.getAsString();
		}
		return value.toString();
	}

	protected static JsonElement toJsonValue(Object value) {
		if (value instanceof JsonElement) {
			return (JsonElement) value;
		}
		if (value instanceof String) {
			return new JsonPrimitive((String) value);
		}
		if (value instanceof Number) {
			return new JsonPrimitive((Number) value);
		}
		if (value instanceof Boolean) {
			return new JsonPrimitive((Boolean) value);
		}
		if (value instanceof RestfulResource) {
			return ((RestfulResource) value).getAsJsonObject();
		}
		if (value instanceof Collection) {
			JsonArray array = new JsonArray();
			for (Object item : (Collection<?>) value) {
				array.add(item == null ? null : toJsonValue(item));
			}
			return array;
		}
		return new Gson().toJsonTree(value);
	}

	/**
	 * Value of a local attribute through its getter (getName, or isName for flags); null when
	 * there is none.
	 */
	protected static Object attributeValue(Object obj, String attribute) {
		for (String prefix : new String[] {"get", "is"}) {
			try {
				Method getter = obj.getClass().getMethod(accessorName(prefix, attribute));
				return getter.invoke(obj);
			} catch (NoSuchMethodException e) {
				// try the next prefix
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	protected static String accessorName(String prefix, String attribute) {
		return new StringBuilder(prefix).append(attribute.substring(0, 1).toUpperCase())
				.append(attribute.substring(1)).toString();
	}

	protected String getPrimaryKeyValue() {
		if (primaryKeyName() == null) {
			return null;
		}
		Object value = attributeValue(this, primaryKeyName());
		return value == null ? null : value.toString();
	}

	protected void setPrimaryKeyValue(String value) {
		if (primaryKeyName() == null) {
			return;
		}
		try {
			Method setter = getClass().getMethod(accessorName("set", primaryKeyName()), new Class[] {String.class});
			setter.invoke(this, new Object[] {value});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the primary key from the answer of a create (at the top or under loadJsonKeyName()).
	 */
	protected void readPrimaryKey() {
		String remoteKey = remotePrimaryKeyName();
		if (remoteKey == null || json == null) {
			return;
		}
		JsonElement value = json.get(remoteKey);
		if (value == null) {
			JsonObject data = answerObject(loadJsonKeyName());
			value = data == null ? null : data.get(remoteKey);
		}
		if (value != null && !value.isJsonNull()) {
			setPrimaryKeyValue(asText(value));
		}
	}

	// Notifications (each one reports error(this) instead when the request failed)

	protected void notifyLoaded(boolean success) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (success) {
				listener.loaded(this);
			} else {
				listener.error(this);
			}
		}
	}

	protected void notifyCreated(boolean success) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (success) {
				listener.created(this);
			} else {
				listener.error(this);
			}
		}
	}

	protected void notifyUpdated(boolean success) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (success) {
				listener.updated(this);
			} else {
				listener.error(this);
			}
		}
	}

	protected void notifyDestroyed(boolean success) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (success) {
				listener.destroyed(this);
			} else {
				listener.error(this);
			}
		}
	}

	protected void notifyBatchLoaded(boolean success) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (success) {
				listener.batchLoaded(this, getBatch());
			} else {
				listener.error(this);
			}
		}
	}

	protected void notifyBatchCreated(boolean success) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (success) {
				listener.batchCreated(this, getBatch());
			} else {
				listener.error(this);
			}
		}
	}

	protected void notifyBatchUpdated(boolean success) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (success) {
				listener.batchUpdated(this, getBatch());
			} else {
				listener.error(this);
			}
		}
	}

	protected void notifyBatchDestroyed(boolean success) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (success) {
				listener.batchDestroyed(this, getBatch());
			} else {
				listener.error(this);
			}
		}
	}

	protected void notifySearched(boolean success) {
		if (resourceListeners == null) {
			return;
		}
		for (RestfulResourceListener listener : resourceListeners) {
			if (success) {
				listener.searched(this, getBatch());
			} else {
				listener.error(this);
			}
		}
	}

	// Main-thread delivery

	private static RestfulResourceListener unwrap(RestfulResourceListener listener) {
		if (Proxy.isProxyClass(listener.getClass())) {
			InvocationHandler handler = Proxy.getInvocationHandler(listener);
			if (handler instanceof MainThreadDelivery) {
				return ((MainThreadDelivery) handler).target;
			}
		}
		return listener;
	}

	private static RestfulResourceListener onMainThread(RestfulResourceListener target) {
		Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			collectListenerInterfaces(type, interfaces);
		}
		interfaces.add(RestfulResourceListener.class);
		return (RestfulResourceListener) Proxy.newProxyInstance(RestfulResourceListener.class.getClassLoader(),
				interfaces.toArray(new Class<?>[interfaces.size()]), new MainThreadDelivery(target));
	}

	private static void collectListenerInterfaces(Class<?> type, Set<Class<?>> interfaces) {
		for (Class<?> candidate : type.getInterfaces()) {
			if (RestfulResourceListener.class.isAssignableFrom(candidate) && Modifier.isPublic(candidate.getModifiers())) {
				interfaces.add(candidate);
			}
			collectListenerInterfaces(candidate, interfaces);
		}
	}

	private static final class MainThreadDelivery implements InvocationHandler {

		final RestfulResourceListener target;

		MainThreadDelivery(RestfulResourceListener target) {
			this.target = target;
		}

		@Override
		public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
			if (method.getDeclaringClass() == Object.class) {
				if (method.getName().equals("equals")) {
					Object other = args[0];
					if (other instanceof RestfulResourceListener) {
						other = unwrap((RestfulResourceListener) other);
					}
					return target == other;
				}
				if (method.getName().equals("hashCode")) {
					return System.identityHashCode(target);
				}
				return method.invoke(target, args);
			}

			Looper mainLooper = mainLooper();
			if (method.getReturnType() != void.class || mainLooper == null || Looper.myLooper() == mainLooper) {
				return call(method, args);
			}
			new Handler(mainLooper).post(new Runnable() {
				@Override
				public void run() {
					try {
						call(method, args);
					} catch (RuntimeException e) {
						throw e;
					} catch (Error e) {
						throw e;
					} catch (Throwable e) {
						throw new RuntimeException(e);
					}
				}
			});
			return null;
		}

		private Object call(Method method, Object[] args) throws Throwable {
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}

		private static Looper mainLooper() {
			try {
				return Looper.getMainLooper();
			} catch (Throwable e) {
				return null;
			}
		}
	}
}
