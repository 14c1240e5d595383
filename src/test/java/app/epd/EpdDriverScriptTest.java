/*
 * Checks the script builder: how delay values are encoded, which block types build, and the block
 * and function layout of one panel's script from EPDs.
 */
package app.epd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.velrifen.driver.screen.ScreenType;
import com.velrifen.entities.EPDs;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EpdDriverScriptTest {

    /**
     * Builds the script and returns the first command of its first block; the casts assume blocks
     * and commands hold those types.
     */
    private static EpdDriverScript.Command only(EpdDriverScript.ScriptBuilder script) {
        return (EpdDriverScript.Command) ((EpdDriverScript.Block) script.build().blocks.get(0)).commands.get(0);
    }

    @Test
    public void delaysAreEncodedLowByteFirst() {
        // setTimeout: the init (reset, wait, release), two bytes
        EpdDriverScript.Command init = only(new EpdDriverScript.ScriptBuilder().newBlockType0().setTimeout(1000).build());
        assertEquals(2, init.function);
        // 1000 is 0x03E8, so the low byte 0xE8 comes first, then 0x03.
        assertArrayEquals(new byte[]{(byte) 0xE8, 0x03}, init.parameter);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF},
                only(new EpdDriverScript.ScriptBuilder().newBlockType0().setTimeout(65535).build()).parameter);
        // With the 65535 case, these bounds fix the timeout range at 1 to 65535, what two bytes
        // can hold.
        assertThrows(IllegalArgumentException.class, () -> new EpdDriverScript.ScriptBuilder().newBlockType0().setTimeout(0));
        assertThrows(IllegalArgumentException.class, () -> new EpdDriverScript.ScriptBuilder().newBlockType0().setTimeout(65536));
        // addDelay: the plain delay, four bytes
        EpdDriverScript.Command delay = only(new EpdDriverScript.ScriptBuilder().newBlockType0().addDelay(1000).build());
        assertEquals(0, delay.function);
        // The same 1000 in four bytes, the two high ones 0.
        assertArrayEquals(new byte[]{(byte) 0xE8, 0x03, 0, 0}, delay.parameter);
    }

    @Test
    public void blocksOfTypeZeroToThreeAreAcceptedAndOthersRejected() {
        EpdDriverScript.ScriptBuilder builder = new EpdDriverScript.ScriptBuilder();
        builder.newBlockType0().build().newBlockType1().build().newBlockType2().build().newBlockType3().build();
        assertEquals(4, builder.build().blocks.size());
        // Built directly rather than through a newBlockType method, so build itself must reject a
        // type outside 0 to 3.
        EpdDriverScript.Block.BlockBuilder four = new EpdDriverScript.Block.BlockBuilder(builder, 9, 4);
        assertThrows(IllegalArgumentException.class, four::build);
    }

    @Test
    public void aPanelScriptUsesTheFunctionCodesTheTaskRuns() {
        // SE2154JS0C1: init, cmd, delay, cmd, delay | cmd, data 1 | cmd, data 2 | cmd, cmd, busy, cmd, cmd
        List<String> blocks = new ArrayList<>();
        for (Object b : EPDs.getEPDInfo(ScreenType.SE2154JS0C1).epdDriverScript.blocks) {
            EpdDriverScript.Block block = (EpdDriverScript.Block) b;
            StringBuilder sb = new StringBuilder(block.blockType + ":");
            for (Object c : block.commands) sb.append(' ').append(((EpdDriverScript.Command) c).function);
            blocks.add(sb.toString());
        }
        // One type 0 block of init 2 and alternating command 13 and delay 0, two type 1 blocks of
        // command and data 15, and a type 2 block with busy wait 1 between commands.
        assertEquals(List.of("0: 2 13 0 13 0", "1: 13 15", "1: 13 15", "2: 13 13 1 13 13"), blocks);
    }
}
