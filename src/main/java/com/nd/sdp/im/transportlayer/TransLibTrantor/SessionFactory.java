/*
 * Builds new TrantorSession objects for the transport layer through a lazily created shared
 * factory. Each newSession call returns a new session bound to the given observer and packet
 * processor.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.net.packet.PacketProcessor;
import com.nd.sdp.net.session.Session2;
import com.nd.sdp.net.session.SessionObserver;
import com.nd.sdp.transport.connection.TrantorSession;

public class SessionFactory {

	public SessionFactory() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	private volatile static SessionFactory instance;

	/**
	 * Uses double-checked locking; the volatile field makes a fully constructed instance visible
	 * to threads that skip the synchronized block.
	 */
	public static SessionFactory getInstance() {

		if (instance == null) {
			synchronized (SessionFactory.class) {
				if (instance == null) {
					instance = new SessionFactory();
				}
			}
		}

		return instance;

	}

	public Session2 newSession(SessionObserver expoertedObserver,
			PacketProcessor packetProcessor) {
		return new TrantorSession(expoertedObserver, packetProcessor);
	}
}
