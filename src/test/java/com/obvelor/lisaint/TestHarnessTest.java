/*
 * Tests the per-thread capture context of TestHarness on log4j. Opening a context installs a
 * capture for a logger name and level on the current thread, and closing it returns the collected
 * XML and removes the capture. Events from the current thread at or above the level, under the
 * named logger, become log entries. When the fail-on-logged-exception flag is set, an event
 * carrying a throwable becomes a failure entry instead. An After hook closes any context a failed
 * test left open on the test thread.
 */
package com.obvelor.lisaint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Test;

public class TestHarnessTest {
	/**
	 * Logs under com.obvelor, so its events fall within every context opened here.
	 */
	private static final Logger APP = Logger.getLogger("com.obvelor.example.App");

	@After
	public void closeLeftOver() {
		TestHarness.closeOnCurrentThread();
	}

	@Test
	public void loggedEventsAtTheLevelAreRecordedAndAThrowableFailsTheContext() {
		TestHarness.openOnCurrentThread("urn:x:op", false, true, "com.obvelor", Level.WARN);
		assertTrue(TestHarness.isActive());
		// INFO is below WARN and is left out.
		APP.info("below the level");
		APP.warn("careful");
		APP.error("broken", new IllegalStateException("boom"));
		// Close returns the XML and ends the context.
		String xml = TestHarness.closeOnCurrentThread();

		assertFalse(TestHarness.isActive());
		assertFalse(xml, xml.contains("below the level"));
		assertTrue(xml, xml.contains("<log>WARN com.obvelor.example.App - careful</log>"));
		// With the flag set, the error with a throwable becomes a failure entry holding the level,
		// logger, message and the exception's toString.
		assertTrue(xml, xml.contains("<failure>ERROR com.obvelor.example.App - broken: java.lang.IllegalStateException: boom</failure>"));

		// the appender is gone with the context
		APP.error("after close", new IllegalStateException());
		// A second close with nothing open returns null, and the error logged after the first
		// close leaves no trace.
		assertNull(TestHarness.closeOnCurrentThread());
	}

	@Test
	public void withoutFailOnLoggedExceptionAThrowableIsOnlyLogged() {
		TestHarness.openOnCurrentThread("urn:x:op", false, false, "com.obvelor", Level.INFO);
		APP.error("broken", new IllegalStateException("boom"));
		// failTest adds a failure entry with its text whatever the flag says.
		TestHarness.failTest("explicit");
		String xml = TestHarness.closeOnCurrentThread();
		// Without the flag, the same error is only a log entry, without the exception.
		assertTrue(xml, xml.contains("<log>ERROR com.obvelor.example.App - broken</log>"));
		assertTrue(xml, xml.contains("<failure>explicit</failure>"));
	}

	@Test
	public void eventsOfOtherLoggersAndThreadsStayOut() throws Exception {
		TestHarness.openOnCurrentThread("urn:x:op", false, true, "com.obvelor.example", Level.INFO);
		// org.other lies outside com.obvelor.example, and the second thread has no context, so
		// neither event is captured and no failure is recorded.
		Logger.getLogger("org.other").error("elsewhere", new RuntimeException());
		Thread t = new Thread(() -> APP.error("other thread", new RuntimeException()));
		t.start();
		// Joining ensures the other thread's event has happened before the context closes.
		t.join();
		String xml = TestHarness.closeOnCurrentThread();
		assertFalse(xml, xml.contains("elsewhere") || xml.contains("other thread") || xml.contains("<failure>"));
	}

	@Test
	public void theSwitchIsOnUnlessThePropertySaysFalse() {
		// With the property unset the harness is enabled, and "false" switches it off. The finally
		// block clears the property so other tests see it unset.
		assertTrue(TestHarness.isEnabled());
		System.setProperty(TestHarness.ENABLED_PROPERTY, "false");
		try {
			assertFalse(TestHarness.isEnabled());
		} finally {
			System.clearProperty(TestHarness.ENABLED_PROPERTY);
		}
	}
}
