/*
 * Implements the SwaPort echo by reading the whole content of the given DataHandler into memory
 * and returning it as a byte array. A null DataHandler and a read failure both give null, so
 * callers cannot tell them apart. A private helper copies the attachments of the request in the
 * current Axis MessageContext into an array.
 */
package com.obvelor.examples.webservices.swa;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Iterator;

import javax.activation.DataHandler;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.attachments.Attachments;

public class SwaBindingImpl implements SwaPort {
	public byte[] swaEcho(String applicationName, DataHandler dataHandler)
			throws RemoteException {
		// Returns before any stream is opened, so the finally block has nothing to close.
		if (dataHandler == null)
			return null;
		InputStream inputStream = null;
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			inputStream = dataHandler.getInputStream();
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					inputStream);

			int b;
			// Reads one byte at a time through the buffer until read returns -1 at end of stream.
			while (-1 != (b = bufferedInputStream.read())) {
				byteArrayOutputStream.write(b);
			}

			return byteArrayOutputStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// A failure while closing is ignored, so it cannot replace the bytes already returned.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// collects the attachments of the current request message
	private AttachmentPart[] getMessageAttachments() throws AxisFault {
		MessageContext messageContext = MessageContext.getCurrentContext();
		Message requestMessage = messageContext.getRequestMessage();
		Attachments messageAttachments = requestMessage.getAttachmentsImpl();
		int attachmentCount = messageAttachments.getAttachmentCount();
		// Sized by getAttachmentCount and filled in iteration order, so two attachments give a
		// two-element array.
		AttachmentPart[] attachmentParts = new AttachmentPart[attachmentCount];

		Iterator iterator = messageAttachments.getAttachments().iterator();
		int count = 0;
		while (iterator.hasNext()) {
			AttachmentPart attachmentPart = (AttachmentPart) iterator.next();
			attachmentParts[count++] = attachmentPart;
		}

		return attachmentParts;
	}
}
