/*
 * Loads the game's SDK settings once from the bundled /assets/uc.data resource into a lazily
 * created singleton. getInstance reads the whole resource into memory and passes the bytes to
 * parseConfig. parseConfig decodes them, checks a leading magic number and then overwrites the
 * public fields in a fixed order. If loading fails, the compiled-in defaults stay. toMap exposes
 * the app, channel and version values under the keys 1 to 3.
 */
package com.branovex.superstar.UC.stub;

import android.util.Log;

import com.branovex.superstar.UC.base.IBH;
import com.branovex.superstar.UC.base.ILog;
import com.branovex.superstar.UC.base.PacketReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class GameConfig {
	private static GameConfig instance = null;
	/**
	 * The decoded data must start with this 32-bit value; any other value skips parsing and keeps
	 * the defaults.
	 */
	private static int magic = 0x89090901;
	public static boolean debug = false;

	public int appId = 20087;
	public int channelId = 119474;
	public int versionCode = 1333;
	public int mode = 0;
	public String serverName = "";
	public String secret = "";

	public static GameConfig getInstance() {
		if (instance == null) {
			// The instance is assigned before loading, so the getInstance calls inside parseConfig
			// return this object instead of starting another load.
			instance = new GameConfig();
			// load
			InputStream is = null;
			try {
				is = GameConfig.class
						.getResourceAsStream("/assets/uc.data");
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				// Copies the stream one byte at a time until read returns -1 at the end of the
				// data.
				while (true) {
					int d = is.read();
					if (d == -1) {
						break;
					}
					buffer.write(d);
				}
				byte[] bytes = buffer.toByteArray();
				buffer.close();
				boolean bLoaded = parseConfig(bytes);
				Log.e(instance.getClass().getSimpleName(), "Load config " + bLoaded);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return instance;
	}

	private static boolean parseConfig(byte[] bytes) {
		log("loadConfig" + getInstance().mode);
		boolean bSuccess = false;
		if (bytes != null) {
			try {
				// The raw resource bytes are decoded with IBH before they are read as a packet.
				bytes = IBH.decodeXorVB1(bytes, 7);
				PacketReader r = new PacketReader(bytes);
				int firstMagic = r.readI32();
				if (firstMagic == magic) {
					// Fields are read in this exact order: four 32-bit ints, then two strings,
					// each with a 2-byte length; the file layout must match.
					getInstance().appId = r.readI32();
					log("Load config " + getInstance().appId);
					getInstance().channelId = r.readI32();
					log("Load config " + getInstance().channelId);
					getInstance().versionCode = r.readI32();
					log("Load config " + getInstance().versionCode);
					getInstance().mode = r.readI32();
					log("Load config " + getInstance().mode);
					getInstance().serverName = r
							.readUTF8AsStringWithLength(2);
					log("Load config " + getInstance().serverName);
					getInstance().secret = r.readUTF8AsStringWithLength(2);
					bSuccess = true;
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return bSuccess;
	}

	public static HashMap<Integer, String> toMap() {
		HashMap<Integer, String> map = new HashMap<>();
		// App ID
		map.put(1, getInstance().appId + "");
		// Channel ID
		map.put(2, getInstance().channelId + "");
		// Version Code
		map.put(3, getInstance().versionCode + "");
		return map;
	}

	private static void log(String log) {
		ILog.e(GameConfig.class.getSimpleName(), log);
	}
}
