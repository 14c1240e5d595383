package command;

/**
 * 指令
 */
public abstract class CommandConstants {

    // 重置
    public static final ProtocolCommand RESET_COMMAND      = new ArbCommand(new byte[] {(byte) 0xcd, 0x01});

    // 取消
    public static final ProtocolCommand CANCEL_COMMAND     = new ArbCommand(new byte[] {(byte) 0xcd, 0x02});

    // 设置压缩包格式A
    public static final ProtocolCommand SET_PARAM_A_COMMAND     = new ResponseCommand(new byte[] {(byte) 0xcd, 0x08}, new byte[]{0x11,0x11});

    // 设置压缩包格式B
    public static final ProtocolCommand SET_PARAM_B_COMMAND     = new ResponseCommand(new byte[] {(byte) 0xcd, 0x08}, new byte[]{0x22,0x22});

}
