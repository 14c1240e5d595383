/*
 * Builds a device driver script from blocks of numbered commands, plus a map from data ids to
 * named bitmap converters. A ScriptBuilder hands out BlockBuilders, each with the next block id
 * and a fixed type. Each BlockBuilder method appends a Command that pairs a function code with a
 * parameter byte array. BlockBuilder.build wraps the commands in a Block, adds it to the
 * ScriptBuilder and returns the ScriptBuilder for chaining. The refresh, value and load commands
 * need their data id to have a converter already, so setBitmapConverter must come before them.
 * ScriptBuilder.build passes its own map and list into the script, so the two stay shared.
 */
package app.epd;

import com.velrifen.utils.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpdDriverScript {
    /**
     * setBitmapConverter accepts only these exact, case-sensitive names.
     */
    public static final List bitmapConverterNames = Arrays.asList("bitmapToBlackWhiteData", "bitmapToRedData", "bitmapToUnifiedData",
            "bitmapTransformMirrorY", "bitmapTransformMirrorX", "bitmapTransformInterlaceHGD", "bitmapToUnifiedInterlace2VPart0Data", "bitmapToUnifiedInterlace2VPart1Data");
    /**
     * Maps an Integer data id to a converter name from bitmapConverterNames.
     */
    public final Map bitmapConverters;
    public final List blocks;

    @Override
    public String toString() {
        return "EPDDriverScript{" +
                "bitmapConverter=" + this.bitmapConverters +
                ", blocks=" + this.blocks +
                '}';
    }

    /**
     * The constructor keeps the given map and list, not copies, so later changes through the
     * ScriptBuilder also show in the script.
     */
    public EpdDriverScript(Map map, List list) {
        this.bitmapConverters = map;
        this.blocks = list;
    }

    /**
     * Block ids are assigned when a BlockBuilder is created, not when its build adds it. A builder
     * that is never built still uses up an id, and blocks are listed in build order.
     */
    public static class ScriptBuilder {
        public ArrayList blocks;
        public Map bitmapConverters;
        /**
         * All four newBlockType methods draw block ids from this one counter, which starts at 0
         * and only ever increases.
         */
        public int nextId = 0;

        public ScriptBuilder() {
            this.blocks = new ArrayList();
            this.bitmapConverters = new HashMap();
        }

        public Block.BlockBuilder newBlockType1() {
            Block.BlockBuilder blockWriter = new Block.BlockBuilder(this, this.nextId, 1);
            this.nextId++;
            return blockWriter;
        }
        public Block.BlockBuilder newBlockType0() {
            Block.BlockBuilder blockWriter = new Block.BlockBuilder(this, this.nextId, 0);
            this.nextId++;
            return blockWriter;
        }
        public Block.BlockBuilder newBlockType2() {
            Block.BlockBuilder blockWriter = new Block.BlockBuilder(this, this.nextId , 2);
            this.nextId++;
            return blockWriter;
        }
        public Block.BlockBuilder newBlockType3() {
            Block.BlockBuilder blockWriter = new Block.BlockBuilder(this, this.nextId , 3);
            this.nextId++;
            return blockWriter;
        }


        /**
         * The byte is sign-extended into the key, so (byte) 0x80 is stored as -128 and
         * addRefresh(128) will not find it. Registering a dataId a second time replaces its
         * converter name.
         */
        public ScriptBuilder setBitmapConverter(byte dataId, String converterName) {
            if (!EpdDriverScript.bitmapConverterNames.contains(converterName)) {
                throw new IllegalArgumentException("Unsupported bitmap converter");
            }
            this.bitmapConverters.put((int) dataId, converterName);
            return this;
        }


        /**
         * Each call wraps the same map and list, so scripts built earlier keep growing as more
         * blocks are added.
         */
        public EpdDriverScript build() {
            return new EpdDriverScript(this.bitmapConverters, this.blocks);
        }


        public final void addBlock(Block block) {
            this.blocks.add(block);
        }


    }

    public static class Block {
        public final int blockId;
        public final int blockType;
        public ArrayList commands;

        @Override
        public String toString() {
            return "EPDDriverScriptBlock{" +
                    "id=" + this.blockId +
                    ", blockType=" + this.blockType +
                    ", commands=" + this.commands +
                    '}';
        }

        /**
         * The type must be 0-3. A BlockBuilder made with another type only fails here, when
         * its build builds the block.
         */
        public Block(int id, int type, ArrayList commands) {
            if (type != 0 && type != 1 && type != 2 && type != 3) {
                throw new IllegalArgumentException("Unsupported block");
            }
            this.blockId = id;
            this.blockType = type;
            this.commands = commands;
        }

        public static class BlockBuilder {
            public final int blockId;
            public final int blockType;
            public ArrayList commands;
            public final ScriptBuilder builder;
            /**
             * Command ids restart at 0 in each block, and every successful add method uses the
             * next one.
             */
            public int nextCommandId;

            public BlockBuilder(ScriptBuilder scriptBuilder, int id, int type) {
                this.builder = scriptBuilder;
                this.blockId = id;
                this.blockType = type;
                this.nextCommandId = 0;
                this.commands = new ArrayList();
            }


            public BlockBuilder addDelay(int delay) {
                // The delay bytes are laid out by ByteUtils.intToBytes under function 0.
                Command cmd = new Command(this.nextCommandId, 0, ByteUtils.intToBytes(delay));
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }


            /**
             * This shares function code 1 with addLoop. This one carries a null parameter, while
             * addLoop carries one byte.
             */
            public BlockBuilder newBlockType1() {
                Command cmd = new Command(this.nextCommandId, 1, null);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }

            /**
             * Despite the name, this adds a function-5 command with no parameter to this block; it
             * creates no new block.
             */
            public BlockBuilder newBlockType0() {
                Command command = new Command(this.nextCommandId, 5, null);
                this.commands.add(command);
                this.nextCommandId++;
                return this;
            }


            public BlockBuilder addData(byte[] data) {
                Command cmd = new Command(this.nextCommandId, 13, data);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }


            public BlockBuilder addLoop(int i) {
                byte[] parameter = new byte[1];
                parameter[0] = (byte) i;
                Command cmd = new Command(this.nextCommandId, 1, parameter);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }

            /**
             * The dataId must already be registered through setBitmapConverter, or this throws
             * before any command id is used. The id is encoded with ByteUtils.intToBytes under
             * function 15.
             */
            public BlockBuilder addRefresh(int dataId) {
                if (!this.builder.bitmapConverters.containsKey(dataId)) {
                    throw new IllegalArgumentException("This dataId not in BitmapConverters");
                }
                Command cmd = new Command(this.nextCommandId, 15, ByteUtils.intToBytes(dataId));
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }


            /**
             * This has the same registration rule as addRefresh, but emits function 25.
             */
            public BlockBuilder addValue(int dataId) {
                if (!this.builder.bitmapConverters.containsKey(dataId)) {
                    throw new IllegalArgumentException("This dataId not in BitmapConverters");
                }
                Command cmd = new Command(this.nextCommandId, 25, ByteUtils.intToBytes(dataId));
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }


            public BlockBuilder addRawPayload(byte[] payload) {
                Command cmd = new Command(this.nextCommandId, 101, payload);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }

            public BlockBuilder addWriteBuffer(byte[] data) {
                Command cmd = new Command(this.nextCommandId, 16, data);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }

            public BlockBuilder setTimeout(int duration) {
                // The range check keeps the value inside two unsigned bytes.
                if (duration > 65535 || duration < 1) {
                    throw new IllegalArgumentException("Duration must between 1~65535");
                }
                byte[] parameter = new byte[2];
                // The two bytes are little-endian: 1000 (0x3E8) becomes {0xE8, 0x03}.
                parameter[0] = (byte) (duration & 255);
                parameter[1] = (byte) (duration / 256);
                Command cmd = new Command(this.nextCommandId, 2, parameter);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }

            public BlockBuilder addCount(int mode) {
                byte[] parameter = new byte[1];
                // Only the low 8 bits of mode are kept, so 256 is stored as 0.
                parameter[0] = (byte) mode;
                Command cmd = new Command(this.nextCommandId, 31, parameter);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }

            /**
             * This has the same registration rule as addRefresh and emits function 26.
             */
            public BlockBuilder loadValue(int dataId) {
                if (!this.builder.bitmapConverters.containsKey(dataId)) {
                    throw new IllegalArgumentException("This dataId not in BitmapConverters");
                }
                Command cmd = new Command(this.nextCommandId, 26, ByteUtils.intToBytes(dataId));
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }


            public BlockBuilder addParamGroup(int slot, int offset, int length) {
                // Each argument is cut down to its low byte, so an offset of 300 is stored as 44.
                Command cmd = new Command(this.nextCommandId, 85, new byte[]{(byte) slot, (byte) offset, (byte) length});
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }


            public BlockBuilder addRawData(byte[] data) {
                Command cmd = new Command(this.nextCommandId, 84, data);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }


            public BlockBuilder addParams(int register, int slot) {
                byte[] parameter = new byte[2];
                // Register and slot are each cut down to their low byte.
                parameter[0] = (byte) register;
                parameter[1] = (byte) slot;
                Command cmd = new Command(this.nextCommandId, 18, parameter);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }


            public BlockBuilder addMaskedCount(int mode, boolean[] flags) {
                byte[] parameter = new byte[3];
                if (mode == 0) {
                    parameter[0] = 0;
                } else if (mode == 1) {
                    parameter[0] = 1;
                } else {
                    // Any mode other than 0 or 1 adds nothing and uses no command id, and nothing
                    // signals the caller.
                    return this;
                }
                // Flags 0-7 are packed into byte 2, flags 8-15 into byte 1
                for (int i = 0; i < 8; i++) {
                    // Each round shifts right, then may set bit 7, so after eight rounds flag i
                    // ends at bit i. The mask clears the sign bit that byte promotion copies in.
                    // {true} alone gives 0x01.
                    parameter[2] = (byte) ((parameter[2] >> 1) & Byte.MAX_VALUE);
                    // Flags past the array's end stay 0, and a null array throws
                    // NullPointerException when length is read.
                    if (flags.length > i && flags[i]) {
                        parameter[2] = (byte) (parameter[2] | Byte.MIN_VALUE);
                    }
                }
                for (int i = 0; i < 8; i++) {
                    parameter[1] = (byte) ((parameter[1] >> 1) & Byte.MAX_VALUE);
                    if (flags.length > i + 8 && flags[i + 8]) {
                        parameter[1] = (byte) (parameter[1] | Byte.MIN_VALUE);
                    }
                }
                Command cmd = new Command(this.nextCommandId, 41, parameter);
                this.commands.add(cmd);
                this.nextCommandId++;
                return this;
            }

            public BlockBuilder addBytes(byte[] data) {
                Command command = new Command(this.nextCommandId, 100, data);
                this.commands.add(command);
                this.nextCommandId++;
                return this;
            }



            /**
             * Same packing as addMaskedCount, using only the first 8 flags. {true, true} gives
             * 0x03.
             */
            public BlockBuilder addMask(boolean[] flags) {
                byte[] parameter = new byte[1];
                for (int i = 0; i < 8; i++) {
                    parameter[0] = (byte) ((parameter[0] >> 1) & Byte.MAX_VALUE);
                    // Flags past index 7 are ignored, and missing ones stay 0.
                    if (flags.length > i) {
                        parameter[0] = (byte) (parameter[0] | (flags[i] ? -128 : 0));
                    }
                }
                Command command = new Command(this.nextCommandId, 20, parameter);
                this.commands.add(command);
                this.nextCommandId++;
                return this;
            }


            /**
             * Same mode rule and byte layout as addMaskedCount, but emits function 43.
             */
            public BlockBuilder addIndexedMask(int mode, boolean[] flags) {
                // Byte 0 holds the mode, 0 or 1, and bytes 1 and 2 hold the packed flags 8-15 and
                // 0-7.
                byte[] parameter = new byte[3];
                if (mode == 1) {
                    parameter[0] = 1;
                } else if (mode == 0) {
                    parameter[0] = 0;
                } else {
                    return this;
                }
                for (int i = 0; i < 8; i++) {
                    parameter[2] = (byte) ((parameter[2] >> 1) & Byte.MAX_VALUE);
                    if (flags.length > i && flags[i]) {
                        parameter[2] = (byte) (parameter[2] | Byte.MIN_VALUE);
                    }
                }
                for (int i = 0; i < 8; i++) {
                    parameter[1] = (byte) ((parameter[1] >> 1) & Byte.MAX_VALUE);
                    if (flags.length > i + 8 && flags[i + 8]) {
                        parameter[1] = (byte) (parameter[1] | Byte.MIN_VALUE);
                    }
                }
                Command command = new Command(this.nextCommandId, 43, parameter);
                this.commands.add(command);
                this.nextCommandId++;
                return this;
            }


            /**
             * The block keeps this builder's own commands list, so commands added through this
             * builder after build also show up in the added block.
             */
            public ScriptBuilder build() {
                // Calling build twice adds two Blocks that share the same id and commands list.
                this.builder.addBlock(new Block(this.blockId, this.blockType, this.commands));
                return this.builder;
            }
        }

    }

    /**
     * The id, function and parameter fields are public and writable, and the parameter array is
     * kept as given.
     */
    public static class Command {
        public int commandId;
        public int function;
        public byte[] parameter;

        @Override
        public String toString() {
            return "EPDDriverScriptCommand{" +
                    "id=" + this.commandId +
                    ", function=" + function +
                    ", parameter=" + Arrays.toString(this.parameter) +
                    '}';
        }

        public Command(int id, int function, byte[] parameter) {
            this.commandId = id;
            this.function = function;
            this.parameter = parameter;
        }
    }
}
