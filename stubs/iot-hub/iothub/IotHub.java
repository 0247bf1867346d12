package iothub;

import io.moquette.broker.ClientDescriptor;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

/**
 * Stand-in for Azure IoT Hub, the server that sends the app's devices their cloud-to-device
 * messages: an MQTT broker (Moquette) on 127.0.0.1:8883, the port the device client always uses,
 * without TLS (see LoopbackNetworkModuleFactory), keeping nothing on disk. A device connects with
 * its id and, as password, a signature that has not expired, made with the device's key from the
 * booking server (which registers the devices), as IoT Hub checks it; send() publishes a message to
 * each connected device on the topic the device client subscribes to.
 */
public final class IotHub {
    public static final int PORT = 8883;
    private static final String SIGNATURE = "SharedAccessSignature ";

    private final Server broker = new Server();
    /** The signature of a text with a device's key, or null for an unknown device. */
    private final BiFunction<String, String, String> signatures;
    /** The device ids of the connections accepted, oldest first. */
    private final List<String> connections = new CopyOnWriteArrayList<>();

    private IotHub(BiFunction<String, String, String> signatures) {
        this.signatures = signatures;
    }

    /** Starts a hub that checks a device's signature against signatures (device id, text). */
    public static IotHub start(BiFunction<String, String, String> signatures) throws IOException {
        IotHub hub = new IotHub(signatures);
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(PORT));
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        hub.broker.startServer(new MemoryConfig(config), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "connections";
            }

            @Override
            public void onConnect(InterceptConnectMessage message) {
                hub.connections.add(message.getClientID());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }
        }), null, (deviceId, userName, password) -> hub.signed(deviceId, password), null);
        return hub;
    }

    public void stop() {
        broker.stopServer();
    }

    public List<String> connections() {
        return connections;
    }

    /** Publishes json at QoS 1 to each connected device; answers the devices' ids. */
    public List<String> send(String json) {
        List<String> devices = new ArrayList<>();
        for (ClientDescriptor device : broker.listConnectedClients()) {
            devices.add(device.getClientID());
            broker.internalPublish(MqttMessageBuilders.publish()
                    .topicName("devices/" + device.getClientID() + "/messages/devicebound/")
                    .qos(MqttQoS.AT_LEAST_ONCE)
                    .retained(false)
                    .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8))
                    .build(), "iothub");
        }
        return devices;
    }

    /** "SharedAccessSignature sr=RESOURCE&sig=HMAC&se=EXPIRY": the HMAC-SHA256 of "RESOURCE\nEXPIRY". */
    private boolean signed(String deviceId, byte[] password) {
        String token = password == null ? "" : new String(password, StandardCharsets.UTF_8);
        if (!token.startsWith(SIGNATURE)) return false;
        Map<String, String> fields = new HashMap<>();
        for (String pair : token.substring(SIGNATURE.length()).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) fields.put(kv[0], kv[1]);
        }
        try {
            if (Long.parseLong(fields.get("se")) <= System.currentTimeMillis() / 1000) return false;
            String expected = signatures.apply(deviceId, fields.get("sr") + "\n" + fields.get("se"));
            return expected != null && MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                    URLDecoder.decode(fields.get("sig"), StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return false;
        }
    }
}
