package com.mivorio.dev11836.app11137.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Start command runner (stubs only, not a test): starts StubServer on the sample data, launches the
 * launcher activity (or -Dapp.activity, with -Dapp.extra as a string extra), waits for the app to
 * settle, prints the screen and writes a PNG of the window. Options: app.data, app.activity,
 * app.extra, app.extraName, app.png, app.click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp
{
	private static final int W = 480, H = 800;

	@Test
	public void run() throws Exception
	{
		StubServer server = StubServer.start(new File(System.getProperty("app.data", "stubs/data")), 8089);
		try
		{
			Application app = RuntimeEnvironment.getApplication();
			String pkg = app.getPackageName();
			String name = System.getProperty("app.activity");
			Intent intent;
			if (name == null || name.length() == 0)
			{
				intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
				if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
			}
			else
			{
				intent = new Intent().setClassName(pkg, name.indexOf('.') < 0 ? pkg + "." + name : name);
			}
			String extra = System.getProperty("app.extra");
			if (extra != null)
			{
				intent.putExtra(System.getProperty("app.extraName", pkg + ".NAVIGATION_PAGE"), extra);
			}
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			System.out.println("Start: " + intent);
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			settle(app, activity);
			print(app, activity);

			String click = System.getProperty("app.click");
			AdapterView<?> list = firstAdapterView(activity.getWindow().getDecorView());
			if (click != null && list != null)
			{
				int pos = Integer.parseInt(click);
				View row = list.getChildAt(pos - list.getFirstVisiblePosition());
				System.out.println("Click item " + pos + ": " + list.performItemClick(row, pos, list.getItemIdAtPosition(pos)));
				settle(app, activity);
				Intent started = shadowOf(activity).getNextStartedActivity();
				System.out.println("Started activity: " + started + (started == null ? "" : " extras " + started.getExtras()));
				if (started != null && started.getComponent() != null && started.getComponent().getPackageName().equals(pkg))
				{
					// The screen it opens, as the device would show it next
					Activity next = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
						.asSubclass(Activity.class), started).setup().get();
					settle(app, next);
					print(app, next);
				}
			}
		}
		finally
		{
			server.stop();
		}
	}

	/** Runs the main looper, background work and started services until the screen text is stable (max ~10 s). */
	private static void settle(Application app, Activity activity) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		String last = null;
		int stable = 0;
		while (System.currentTimeMillis() < end && stable < 20)
		{
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			try
			{
				Robolectric.flushBackgroundThreadScheduler();
			}
			catch (RuntimeException e) {}
			Intent s;
			while ((s = shadowOf(app).getNextStartedService()) != null)
			{
				String c = s.getComponent() != null ? s.getComponent().getClassName()
					: app.getPackageManager().resolveService(s, 0).serviceInfo.name;
				System.out.println("Service started: " + c);
				ServiceController<? extends Service> sc = Robolectric.buildService(Class.forName(c).asSubclass(Service.class), s).create();
				// On Android an IntentService runs onHandleIntent on its own worker thread and
				// stops itself. Here it runs synchronously inside this loop, with no
				// onStartCommand, and the service is then destroyed directly.
				if (sc.get() instanceof IntentService)
				{
					// On the main thread: Robolectric's ResultReceiver ignores its Handler and answers on the sending thread
					ReflectionHelpers.callInstanceMethod(sc.get(), "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, s));
					sc.destroy();
				}
				else sc.startCommand(0, 1);
			}
			layout(activity);
			StringBuilder now = new StringBuilder();
			collect(activity.getWindow().getDecorView(), now, "");
			stable = now.toString().equals(last) ? stable + 1 : 0;
			last = now.toString();
			Thread.sleep(100);
		}
	}

	private static void layout(Activity activity)
	{
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, W, H);
	}

	private static void print(Application app, Activity activity) throws Exception
	{
		System.out.println("Screen: " + activity.getClass().getName());
		CharSequence title = activity.getTitle();
		try
		{
			Method m = activity.getClass().getMethod("getSupportActionBar");
			Object bar = m.invoke(activity);
			if (bar != null) title = (CharSequence) m.getReturnType().getMethod("getTitle").invoke(bar);
		}
		catch (NoSuchMethodException e) {}
		System.out.println("Title: " + title);
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out, "");
		System.out.print(out);
		for (Toast t : shadowOf(app).getShownToasts())
		{
			System.out.println("Toast: " + ReflectionHelpers.getField(Shadow.extract(t), "text"));
		}
		layout(activity);
		View decor = activity.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		File png = new File(System.getProperty("app.png", "target/screen.png"));
		png.getAbsoluteFile().getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(png);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		System.out.println("PNG: " + png.getPath() + " (" + W + "x" + H + ")");
	}

	/** Appends visible texts and WebView URLs in view-tree order; rows of lists are marked. */
	private static void collect(View v, StringBuilder out, String prefix)
	{
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView)
		{
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) out.append(prefix).append("Text: ").append(t).append('\n');
		}
		if (v instanceof WebView)
		{
			ShadowWebView sw = shadowOf((WebView) v);
			String url = sw.getLastLoadedUrl();
			if (url == null && sw.getLastLoadDataWithBaseURL() != null) url = "data, base " + sw.getLastLoadDataWithBaseURL().baseUrl;
			out.append(prefix).append("WebView: ").append(url).append('\n');
		}
		if (v instanceof ViewGroup)
		{
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
			{
				String p = prefix;
				if (v instanceof AdapterView) p = prefix + "Row " + (((AdapterView<?>) v).getFirstVisiblePosition() + i) + " ";
				collect(g.getChildAt(i), out, p);
			}
		}
	}

	private static AdapterView<?> firstAdapterView(View v)
	{
		if (v instanceof AdapterView && v.getVisibility() == View.VISIBLE) return (AdapterView<?>) v;
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				AdapterView<?> a = firstAdapterView(((ViewGroup) v).getChildAt(i));
				if (a != null) return a;
			}
		}
		return null;
	}
}
