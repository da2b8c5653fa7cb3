package com.obvelor.lisaint;

import com.obvelor.lisaint.java.JavaIntegrator;
import com.obvelor.lisaint.utils.DoNotUseThisStrUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

/**
 * The LISA test harness on the server side: a context opened on the current thread records
 * the properties, log lines and failure of one call, and closing it gives its XML document.
 * Integration is on unless the system property lisaint.enabled is "false".
 */
public final class TestHarness {
	public static final String ENABLED_PROPERTY = "lisaint.enabled";

	private static final ThreadLocal<Context> CURRENT = new ThreadLocal<Context>();

	/** A context and the appender that records log events into it while it is open. */
	private static final class Context extends AppenderSkeleton {
		final JavaIntegrator integrator;
		final boolean failOnLoggedException;
		final Logger logger;

		Context(JavaIntegrator integrator, boolean failOnLoggedException, Logger logger) {
			this.integrator = integrator;
			this.failOnLoggedException = failOnLoggedException;
			this.logger = logger;
		}

		protected void append(LoggingEvent event) {
			if (CURRENT.get() != this) {
				return; // another thread's event
			}
			String line = event.getLevel() + " " + event.getLoggerName() + " - " + event.getRenderedMessage();
			integrator.log(line);
			ThrowableInformation ti = event.getThrowableInformation();
			if (failOnLoggedException && ti != null && ti.getThrowable() != null) {
				integrator.fail(line + ": " + ti.getThrowable());
			}
		}

		public boolean requiresLayout() {
			return false;
		}

		public void close() {
		}
	}

	public static boolean isEnabled() {
		return !"false".equalsIgnoreCase(System.getProperty(ENABLED_PROPERTY));
	}

	public static boolean isActive() {
		return CURRENT.get() != null;
	}

	public static void openOnCurrentThread(String op, boolean forceGC, boolean failOnLoggedException,
			String parentLoggerName, Level parentLogLevel) {
		if (forceGC) {
			System.gc();
		}
		Logger logger = parentLoggerName == null || parentLoggerName.length() == 0
				? Logger.getRootLogger() : Logger.getLogger(parentLoggerName);
		Context ctx = new Context(new JavaIntegrator(op), failOnLoggedException, logger);
		ctx.setThreshold(parentLogLevel == null ? Level.INFO : parentLogLevel);
		CURRENT.set(ctx);
		logger.addAppender(ctx);
	}

	public static JavaIntegrator getCompInfoForCurrentThread() {
		Context ctx = CURRENT.get();
		return ctx == null ? null : ctx.integrator;
	}

	public static void setLisaProp(String key, Object value) {
		Context ctx = CURRENT.get();
		if (ctx != null) ctx.integrator.setProp(key, value);
	}

	public static void log(String line) {
		Context ctx = CURRENT.get();
		if (ctx != null) ctx.integrator.log(line);
	}

	public static void failTest(String reason) {
		Context ctx = CURRENT.get();
		if (ctx != null) ctx.integrator.fail(reason);
	}

	/** Closes the context of this thread and returns its XML document, or null when none is open. */
	public static String closeOnCurrentThread() {
		Context ctx = CURRENT.get();
		if (ctx == null) {
			return null;
		}
		ctx.logger.removeAppender(ctx);
		CURRENT.remove();
		return ctx.integrator.toXML();
	}

	/** The Base64 text of the LISAINT2 document that carries the given context document. */
	public static String base64EncodedLisaTag(String lisaInt) {
		String doc = "<LISAINT2>" + DoNotUseThisStrUtil.safeString(lisaInt) + "</LISAINT2>";
		return Base64.getEncoder().encodeToString(doc.getBytes(StandardCharsets.UTF_8));
	}

	private TestHarness() {
	}
}
