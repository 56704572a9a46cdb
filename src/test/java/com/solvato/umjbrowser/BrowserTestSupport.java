package com.solvato.umjbrowser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Helpers of the tests: small HTML pages, and a listener that records what a browser tells it.
 */
class BrowserTestSupport {

	static String writePage(File folder, String name, String title, String body) throws IOException {
		File file = new File(folder, name);
		String html = "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
		Files.write(file.toPath(), html.getBytes(StandardCharsets.UTF_8));
		return file.toURI().toString();
	}

	/**
	 * Records pageLoading, and pageLoaded with the title and a script's result read inside it.
	 */
	static class Recorder implements ProgressListener {

		final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		private final UMJBrowser browser;
		private CountDownLatch loaded = new CountDownLatch(1);

		Recorder(UMJBrowser browser) {
			this.browser = browser;
			browser.addProgressListener(this);
		}

		@Override
		public void pageLoading() {
			calls.add("loading");
		}

		@Override
		public void pageLoaded() {
			calls.add("loaded " + browser.getPageTitle() + " " + browser.executeScriptWithResult("1+2"));
			loaded.countDown();
		}

		void awaitLoaded() throws InterruptedException {
			assertTrue("page not loaded", loaded.await(30, TimeUnit.SECONDS));
			loaded = new CountDownLatch(1);
		}
	}

}
