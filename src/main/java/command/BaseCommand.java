package command;

/**
 * 正常请求应答
 */
public abstract class BaseCommand implements ProtocolCommand {
}
