/*
 * Calls three beans over SOAP on the deployed war, sending each request through Soap.call and
 * reading each answer by the local name of its result element. Logins get a System.nanoTime suffix
 * so that repeated runs against the same database don't collide with users left from earlier runs.
 * Some cases go through EJB3UserControlBean to check what was actually stored.
 */
package com.obvelor.examples.ejb3;

import static com.obvelor.examples.Soap.call;
import static com.obvelor.examples.Soap.text;
import static com.obvelor.examples.Soap.texts;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * AntiPatternBean, OrdinaryBean and SerializeTestBean over SOAP on the deployed war.
 */
public class SmallBeansIT {

	@Test
	public void updatePasswordAnswersTheNewPasswordButTheStoredOneStays() throws Exception {
		String login = "ap-" + System.nanoTime();
		String stored = text(call("EJB3UserControlBean", "<e:addUser><username>" + login
				+ "</username><password>old</password></e:addUser>"), "pwd");

		// updatePassword puts the new password in its answer, yet a fresh getUser must still show
		// the value that addUser stored.
		String answer = call("AntiPatternBean", "<e:updatePassword><login>" + login
				+ "</login><newPass>changed</newPass></e:updatePassword>");
		assertEquals("changed", text(answer, "pwd"));

		String after = call("EJB3UserControlBean", "<e:getUser><username>" + login + "</username></e:getUser>");
		assertEquals(stored, text(after, "pwd"));
	}

	@Test
	public void divideBuriesTheZeroDivisor() throws Exception {
		assertEquals("4", text(call("AntiPatternBean",
				"<e:tryCatchLogBury_DivideByZero><param1>8</param1><param2>2</param2></e:tryCatchLogBury_DivideByZero>"), "return"));
		// A divisor of zero gives -1 rather than a fault, so the answer still has a return element
		// to read.
		assertEquals("-1", text(call("AntiPatternBean",
				"<e:tryCatchLogBury_DivideByZero><param1>8</param1><param2>0</param2></e:tryCatchLogBury_DivideByZero>"), "return"));
	}

	@Test
	public void ordinaryBeanAddsThroughTheDataSource() throws Exception {
		// A row is added first so USERS is not empty; OrdinaryBeanTest shows that stupidAdd
		// answers -1 when the table has no rows.
		call("EJB3UserControlBean", "<e:addUser><username>ob-" + System.nanoTime()
				+ "</username><password>x</password></e:addUser>");
		assertEquals("5", text(call("OrdinaryBean", "<e:add><param1>2</param1><param2>3</param2></e:add>"), "return"));
		assertEquals("7", text(call("OrdinaryBean", "<e:stupidAdd><param1>3</param1><param2>4</param2></e:stupidAdd>"), "return"));
		assertEquals("-1", text(call("OrdinaryBean", "<e:stupidAdd><param1>0</param1><param2>4</param2></e:stupidAdd>"), "return"));
		assertEquals("Maybe, maybe not", text(call("OrdinaryBean",
				"<e:testEnabledMethod><shouldFail>true</shouldFail></e:testEnabledMethod>"), "return"));
		assertEquals("TO DO!", text(call("OrdinaryBean", "<e:serviceComposition/>"), "return"));
	}

	@Test
	public void serializeTestMethodsEchoTheirArgument() throws Exception {
		assertEquals("42", text(call("SerializeTestBean", "<e:testInt><arg0>42</arg0></e:testInt>"), "return"));
		assertEquals("65", text(call("SerializeTestBean", "<e:testChar><arg0>65</arg0></e:testChar>"), "return"));
		// The argument is sent escaped as a &lt;b&gt;, and Soap.text unescapes the answer, so
		// matching "a <b>" shows the characters survive the round trip.
		assertEquals("a <b>", text(call("SerializeTestBean", "<e:testString><arg0>a &lt;b&gt;</arg0></e:testString>"), "return"));
		// Repeating arg0 sends a two-element array, and texts collects the return elements in
		// document order.
		String array = call("SerializeTestBean", "<e:testIntArray><arg0>1</arg0><arg0>2</arg0></e:testIntArray>");
		assertEquals(Arrays.asList("1", "2"), texts(array, "return"));
		// The xsi:type attribute tells the service to read the Object parameter as a string.
		String object = call("SerializeTestBean", "<e:testObject><arg0 xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"xs:string\">thing</arg0></e:testObject>");
		assertEquals("thing", text(object, "return"));
	}
}
