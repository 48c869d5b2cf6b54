// Stand-in for the operator's MQTT broker: a Moquette broker on 127.0.0.1 for runs and tests on this machine.
package localserver;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** The broker the app's MQTT client connects to; it accepts any user, keeps nothing on disk, and publishes on request. */
public final class Broker {
    private final Server server = new Server();
    private final int port;

    private Broker(int port) throws IOException {
        this.port = port;
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", Integer.toString(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        server.startServer(p);
    }

    /** {@code port} 0 picks a free port. */
    public static Broker start(int port) {
        try {
            if (port == 0) try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
            return new Broker(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return port; }

    /** Sends {@code payload} (UTF-8 JSON, as the operator does) to every client subscribed to {@code topic}. */
    public void publish(String topic, String payload) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_MOST_ONCE).payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "localserver");
    }

    public void stop() { server.stopServer(); }
}
