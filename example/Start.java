import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.EngineWindow;
import com.uzmap.pkg.uzcore.uzmodule.UZApplication;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the APICloud engine's part under Robolectric, and no more. The app starts
 * (UZApplication makes each delegate of module.json and calls onApplicationCreate), the engine's
 * window opens, and each call of the file named by -Dcalls, [{module, method, params}], goes to
 * jsmethod_<method> of its module, made once on the window's page. Each success and error that
 * comes back prints on a line of its own with the module and method, as does each screen or page
 * that the call starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		JSONArray calls = new JSONArray(new String(Files.readAllBytes(Paths.get(System.getProperty("calls"))),
				StandardCharsets.UTF_8));
		EngineWindow window = Robolectric.buildActivity(EngineWindow.class).setup().get();
		JSONArray modules = UZApplication.modules(window);
		Map<String, UZModule> made = new HashMap<String, UZModule>();
		for (int i = 0; i < calls.length(); i++) {
			JSONObject call = calls.getJSONObject(i);
			String name = call.getString("module");
			final String tag = name + "." + call.getString("method");
			for (int m = 0; m < modules.length() && !made.containsKey(name); m++) {
				if (modules.getJSONObject(m).getString("name").equals(name)) {
					made.put(name, (UZModule) Class.forName(modules.getJSONObject(m).getString("class"))
							.getConstructor(UZWebView.class).newInstance(window.getWebView()));
				}
			}
			JSONObject params = call.optJSONObject("params");
			UZModuleContext context = new UZModuleContext(params == null ? new JSONObject() : params) {
				@Override
				public void success(JSONObject ret, boolean deleteCallback) {
					System.out.println(tag + " success " + ret);
				}

				@Override
				public void error(JSONObject ret, JSONObject err, boolean deleteCallback) {
					System.out.println(tag + " error " + err);
				}
			};
			UZModule module = made.get(name);
			module.getClass().getMethod("jsmethod_" + call.getString("method"), UZModuleContext.class)
					.invoke(module, context);
			for (int k = 0; k < 10; k++) { // worker threads, such as payOrder's, post back meanwhile
				Thread.sleep(30);
				shadowOf(Looper.getMainLooper()).idle();
			}
			for (Intent started; (started = shadowOf(window).getNextStartedActivity()) != null;) {
				System.out.println(tag + " started " + started.toUri(0));
			}
		}
	}
}
