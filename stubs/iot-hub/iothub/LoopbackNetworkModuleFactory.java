package iothub;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.NetworkModule;
import org.eclipse.paho.client.mqttv3.internal.SSLNetworkModuleFactory;
import org.eclipse.paho.client.mqttv3.internal.TCPNetworkModule;
import org.eclipse.paho.client.mqttv3.spi.NetworkModuleFactory;

import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Set;

import javax.net.SocketFactory;

/**
 * Stands in for IoT Hub's TLS on this machine only: Paho (the device client's MQTT) takes the
 * transport of an ssl:// address from the first factory listed in
 * META-INF/services/org.eclipse.paho.client.mqttv3.spi.NetworkModuleFactory, and this one comes
 * before Paho's on the test class path. A loopback host, where the IoT hub stand-in listens, gets
 * plain TCP; any other host gets Paho's own TLS.
 */
public class LoopbackNetworkModuleFactory implements NetworkModuleFactory {
    private final SSLNetworkModuleFactory tls = new SSLNetworkModuleFactory();

    @Override
    public Set<String> getSupportedUriSchemes() {
        return tls.getSupportedUriSchemes();
    }

    @Override
    public void validateURI(URI brokerUri) {
        tls.validateURI(brokerUri);
    }

    @Override
    public NetworkModule createNetworkModule(URI brokerUri, MqttConnectOptions options, String clientId) throws MqttException {
        if (!isLoopback(brokerUri.getHost())) return tls.createNetworkModule(brokerUri, options, clientId);
        TCPNetworkModule module = new TCPNetworkModule(SocketFactory.getDefault(), brokerUri.getHost(), brokerUri.getPort(), clientId);
        module.setConnectTimeout(options.getConnectionTimeout());
        return module;
    }

    private static boolean isLoopback(String host) {
        try {
            return InetAddress.getByName(host).isLoopbackAddress();
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
