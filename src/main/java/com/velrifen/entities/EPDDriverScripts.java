/*
 * Builds a fixed set of EpdDriverScript objects, one per protected static field, each from a
 * single fluent EpdDriverScript.ScriptBuilder chain that runs once during class initialization.
 * Every chain first pairs byte keys with converter name strings through setBitmapConverter. It
 * then lays out ordered steps under newBlockType0, newBlockType1, newBlockType2 or newBlockType3
 * calls, such as timeouts, delays, data arrays and refresh calls, plus loops, masks, parameters
 * and stored values in a few chains, and ends with build(). The fields are static, so every user
 * shares one object per field, and they are not final, so subclasses or same-package code can
 * replace them. Static initializers run in textual order within one class initialization, so an
 * exception from any single chain leaves the whole class unusable, not just that field.
 */
package com.velrifen.entities;

import app.epd.EpdDriverScript;

// 驱动脚本定义
public class EPDDriverScripts {
	/**
	 * Registers keys 0x01 and 0x02 only. The first nested type-1 block takes 13 addData calls, a
	 * delay of 100, one more addData and an empty newBlockType1().build(). The refresh step sits
	 * alone in its own nested block with no data call. The type-2 part puts delays of 10 before
	 * and after the data of its first nested block and 20 in its third. The chain type-checks only
	 * while the last build() yields an EpdDriverScript, so adding or dropping a build() changes
	 * which object every following call is made on.
	 */
	protected static EpdDriverScript epdDriverE040A01_A0 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToUnifiedData")
			.setBitmapConverter((byte) 0x02, "bitmapTransformMirrorY")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addDelay(100).addData(new byte[] {}).newBlockType1().build()
			.newBlockType1().addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addDelay(10).addData(new byte[] {}).addDelay(10)
			.newBlockType1().addData(new byte[] {}).newBlockType1().addDelay(20).addData(new byte[] {}).build().build();

	/**
	 * Registers only key 0x01 and makes four addData calls in all. One sits in the first nested
	 * type-1 block; the second nested block holds only a delay of 500. One comes just before
	 * refresh 1. The last two are split between the type-2 section and its nested type-1 block.
	 */
	protected static EpdDriverScript epdDriverDEPG0097BNS800F1HP = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.newBlockType1().addData(new byte[] {})
			.newBlockType1().addDelay(500).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).build().build();

	/**
	 * Uses a timeout of 50 with no leading delay. Of its first two nested type-1 blocks, the first
	 * holds one addData and the second eight. Refresh 1 and refresh 2 each end their own nested
	 * block after three addData calls. The type-2 layout is three addData calls, a delay of 100,
	 * then a nested block with one addData and a delay of 100, as written in
	 * epdDriverSE0400NW08TNGA0.
	 */
	protected static EpdDriverScript epdDriverHINKE013A02 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(50)
			.newBlockType1().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).build()
			.newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build().newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addDelay(100)
			.newBlockType1().addData(new byte[] {}).addDelay(100).build().build();

	/**
	 * Registers key 0x03 before 0x01 and 0x02. The same three key-to-name pairs appear in
	 * ascending order in epdDriverHE0154203Y, whose steps match this chain except that its final
	 * nested type-1 block is empty where this one makes one addData call.
	 */
	protected static EpdDriverScript epdDriverYS4150CS0D1 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(50)
			.addData(new byte[] {})
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addDelay(100).build().newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build().newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addDelay(100).addData(new byte[] {}).newBlockType1()
			.addData(new byte[] {}).build().build();

	/**
	 * Shares several steps with epdDriverYS4150CS0D1: the timeout of 50, the leading addData, the
	 * nested block of six addData calls ending in a delay of 100, and both three-data refresh
	 * blocks. Its type-2 part closes with newBlockType1().build(), an empty nested block.
	 */
	protected static EpdDriverScript epdDriverHE0154203Y = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorY")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(50)
			.addData(new byte[] {})
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addDelay(100).build().newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2)
			.build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addDelay(100).addData(new byte[] {}).newBlockType1()
			.build().build();

	/**
	 * Sets a timeout of 50, then alternates data and delays directly in the type-0 section, 10
	 * after the first addData and 100 after the second. Refresh 1 and 2 each follow a single
	 * addData. The type-2 part is two addData calls and then a nested block with two more, the
	 * same as in epdDriverYS4417JS012.
	 */
	protected static EpdDriverScript epdDriverSE2154JS0C1 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(50)
			.addData(new byte[] {}).addDelay(10).addData(new byte[] {}).addDelay(100).build().newBlockType1()
			.addData(new byte[] {}).addRefresh(1).build().newBlockType1()
			.addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addData(new byte[] {}).newBlockType1().addData(new byte[] {})
			.addData(new byte[] {}).build().build();

	/**
	 * Has the converters, refresh blocks and type-2 part of epdDriverHE0154203Y, without its key
	 * 0x03. Its six type-0 addData calls and the delay of 100 sit directly in the type-0 section,
	 * not after one addData and a nested newBlockType1.
	 */
	protected static EpdDriverScript epdDriverHINKE0154A07 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(50)
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addDelay(100).build().newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build().newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addDelay(100).addData(new byte[] {}).newBlockType1().build()
			.build();

	/**
	 * Registers only key 0x01 and calls addRefresh only with 1. Five addData calls sit directly
	 * under the type-0 timeout of 50. The type-2 part is a single addData between two delays of
	 * 500, followed by an empty nested type-1 block.
	 */
	protected static EpdDriverScript epdDriverWFT0213CZ16 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(50)
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.build().newBlockType1()
			.addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addDelay(500).addData(new byte[] {}).addDelay(500).newBlockType1().build().build();

	/**
	 * The type-0 part runs a delay of 100 and one addData. It then opens a nested type-1 block
	 * that starts with a delay of 500 and holds ten addData calls before an empty nested block.
	 * Refresh 1 and 2 each follow three addData calls. The type-2 part has two addData calls and a
	 * nested block with one.
	 */
	protected static EpdDriverScript epdDriverDEPG0290YNS75BF6CP = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.addData(new byte[] {}).newBlockType1().addDelay(500).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).newBlockType1().build()
			.newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build().newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addData(new byte[] {}).newBlockType1().addData(new byte[] {}).build()
			.build();

	/**
	 * Splits its type-0 work into two newBlockType0 sections. The first carries the timeout of
	 * 100, a delay of 100, one addData, a nested block holding only a delay of 500, and refresh 1
	 * after one addData. The second opens with an empty nested block and reaches refresh 2 after
	 * one addData. The type-2 nested block places a delay of 100 between its two addData calls.
	 */
	protected static EpdDriverScript epdDriverDEPG0370RWU253F7 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.addData(new byte[] {}).newBlockType1().addDelay(500).build().newBlockType1().addData(new byte[] {})
			.addRefresh(1).build()
			// Script BLOCK Type #0
			.newBlockType0().newBlockType1().build()
			.newBlockType1().addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).addDelay(100)
			.addData(new byte[] {}).build().build();

	/**
	 * Sets a timeout of 500 with no leading delay. Its first nested type-1 block has two addData
	 * calls and is followed by a further nested block that wraps one addData between two delays of
	 * 100. Refresh 1 and 2 each follow one addData. The type-2 part nests two type-1 blocks, the
	 * second opening with a delay of 100.
	 */
	protected static EpdDriverScript epdDriverYS4370JS0C2 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(500)
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).newBlockType1().addDelay(100).addData(new byte[] {}).addDelay(100)
			.build().newBlockType1()
			.addData(new byte[] {}).addRefresh(1).build().newBlockType1().addData(new byte[] {}).addRefresh(2)
			.build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).newBlockType1().addDelay(100)
			.addData(new byte[] {}).build().build();

	/**
	 * Maps key 0x03 to bitmapTransformMirrorX, while every other chain that registers 0x03 first
	 * maps it to bitmapTransformMirrorY. The type-0 timeout is 500, and one nested type-1 block
	 * holds 19 addData calls. Refresh 1 and 2 each follow one addData.
	 */
	protected static EpdDriverScript epdDriverUnknown0352 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorX")
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(500)
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build().newBlockType1().addData(new byte[] {})
			.addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addDelay(100).addData(new byte[] {}).build()
			.build();

	/**
	 * Registers keys 0x01 to 0x03 in ascending order, with 0x02 as bitmapTransformMirrorY and 0x03
	 * as bitmapTransformMirrorX. One nested type-1 block holds 24 addData calls followed by an
	 * empty nested block. Refresh 1 sits alone in its nested block with no data, as in
	 * epdDriverE040A01_A0. The type-2 part opens a nested block with a delay of 10, nine addData
	 * calls and another delay of 10. It then adds three nested blocks of one addData each, the
	 * last two preceded by delays of 20 and 10.
	 */
	protected static EpdDriverScript epdDriverE037A49 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToUnifiedData")
			.setBitmapConverter((byte) 0x02, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorX")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.newBlockType1().build()
			.newBlockType1().addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addDelay(10).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addDelay(10).newBlockType1().addData(new byte[] {})
			.newBlockType1().addDelay(20).addData(new byte[] {}).newBlockType1().addDelay(10).addData(new byte[] {})
			.build().build();

	/**
	 * Splits type-0 work across two sections like epdDriverDEPG0370RWU253F7, with refresh 1 in the
	 * first and refresh 2 in the second. The first section makes no direct addData call: it holds
	 * a nested block with one addData followed by an empty newBlockType1().build(). The second
	 * section adds two addData calls before its empty nested block. The type-2 nested block starts
	 * with a delay of 500.
	 */
	protected static EpdDriverScript epdDriverDEPG0420RWS830F0 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.newBlockType1().addData(new byte[] {}).newBlockType1().build().newBlockType1().addData(new byte[] {})
			.addRefresh(1).build()
			// Script BLOCK Type #0
			.newBlockType0().addData(new byte[] {}).addData(new byte[] {}).newBlockType1().build()
			.newBlockType1().addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addDelay(500).addData(new byte[] {}).build()
			.build();

	/**
	 * Follows epdDriverSE2154JS0C1 with four differences in the type-0 section. The timeout is 100
	 * instead of 50, a delay of 100 comes before the first addData, the delay between the two
	 * addData calls is 100 rather than 10, and no delay follows the second one. The refresh blocks
	 * and type-2 part are the same.
	 */
	protected static EpdDriverScript epdDriverYS4417JS012 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.addData(new byte[] {}).addDelay(100).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build().newBlockType1().addData(new byte[] {})
			.addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addData(new byte[] {}).newBlockType1().addData(new byte[] {})
			.addData(new byte[] {}).build().build();

	/**
	 * Keeps the converter set of epdDriverDEPG0583RWF686F0 but uses a single type-0 section, with
	 * eight addData calls directly under it and an empty nested block. Refresh 1 and 2 each follow
	 * one addData. The type-2 part chains three nested type-1 blocks of one addData each, the last
	 * ending with a delay of 500.
	 */
	protected static EpdDriverScript epdDriverDEPG0583RWF686F0_2 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.newBlockType1().build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build().newBlockType1().addData(new byte[] {})
			.addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).newBlockType1()
			.addData(new byte[] {}).newBlockType1().addData(new byte[] {}).addDelay(500).build()
			.build();

	/**
	 * Splits type-0 work into two sections. The first has one direct addData and a nested block of
	 * 16 addData calls ending in an empty nested block, and reaches refresh 1 after two addData
	 * calls. The second holds an empty nested block and then refresh 2 after one addData. The
	 * type-2 nested block has two addData calls.
	 */
	protected static EpdDriverScript epdDriverDEPG0583RWF686F0 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.addData(new byte[] {}).newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).newBlockType1().build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #0
			.newBlockType0().newBlockType1().build().newBlockType1().addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).addData(new byte[] {})
			.build().build();

	/**
	 * The type-0 part uses a timeout of 100 and a delay of 50 with one addData, then refresh 1 and
	 * 2 follow one addData each. The type-2 part puts a delay of 50 between two addData calls.
	 * With no build() in between, a new type-0 section then follows, setting a timeout of 50 and
	 * calling addBytes(null) before the closing two build() calls.
	 */
	protected static EpdDriverScript epdDriverHINKE075A41 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x03, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(50)
			.addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build().newBlockType1().addData(new byte[] {})
			.addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addDelay(50).addData(new byte[] {})
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(50).addBytes(null).build().build();

	/**
	 * The type-0 section has a timeout of 100, a delay of 50, nine addData calls and an empty
	 * nested block. Refresh 1 and 2 each follow one addData. In the type-2 part, the nested type-1
	 * block holds only setTimeout(50) and no data.
	 */
	protected static EpdDriverScript epdDriverJDF075 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(50)
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).newBlockType1().build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build().newBlockType1().addData(new byte[] {})
			.addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().setTimeout(50).build().build();

	/**
	 * Shares its converters, type-0 layout and both three-data refresh blocks with the next three
	 * fields. The type-0 layout is a timeout and delay of 30, ten addData calls, a delay of 500
	 * and one more addData. Only the type-2 part differs: it has no delay of 5000, just two
	 * addData calls and a nested block holding one addData followed by addBytes(null).
	 */
	protected static EpdDriverScript epdDriverHINKE102A04N9CF06 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(30).addDelay(30)
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addDelay(500).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addData(new byte[] {}).newBlockType1().addData(new byte[] {})
			.addBytes(null).build().build();

	/**
	 * This chain, epdDriverHINKE133A01RF05E001 and epdDriverHINKE042A47RF07D0 are written
	 * identically, step for step, so a change meant for all three has to be made in each. Their
	 * type-2 part opens with a delay of 5000 before two addData calls and a nested block with one.
	 */
	protected static EpdDriverScript epdDriverHINKE116A04A0SLH = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(30).addDelay(30)
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addDelay(500).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addDelay(5000).addData(new byte[] {}).addData(new byte[] {}).newBlockType1()
			.addData(new byte[] {}).build().build();

	/**
	 * Identical to epdDriverHINKE116A04A0SLH. It has a timeout and first delay of 30, and eleven
	 * type-0 addData calls split ten and one by a delay of 500. Refresh 1 and 2 come after three
	 * addData calls each, and the type-2 part opens with a delay of 5000.
	 */
	protected static EpdDriverScript epdDriverHINKE133A01RF05E001 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(30).addDelay(30)
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addDelay(500).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addDelay(5000).addData(new byte[] {}).addData(new byte[] {}).newBlockType1()
			.addData(new byte[] {}).build().build();

	/**
	 * Third copy of the chain in epdDriverHINKE116A04A0SLH and epdDriverHINKE133A01RF05E001. It
	 * shares no builder with them, since each initializer calls new ScriptBuilder() itself.
	 */
	protected static EpdDriverScript epdDriverHINKE042A47RF07D0 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(30).addDelay(30)
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addDelay(500).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addDelay(5000).addData(new byte[] {}).addData(new byte[] {}).newBlockType1()
			.addData(new byte[] {}).build().build();

	/**
	 * The type-0 part has a timeout and delay of 30, then a nested block with one addData and a
	 * second with 13. Refresh 1 and 2 each follow three addData calls. The type-2 part has three
	 * addData calls, a delay of 100, and a nested block with one addData and a delay of 100.
	 */
	protected static EpdDriverScript epdDriverSE0400NW08TNGA0 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(30).addDelay(30)
			.newBlockType1().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).build().newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build().newBlockType1()
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addRefresh(2).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addDelay(100)
			.newBlockType1().addData(new byte[] {}).addDelay(100).build().build();

	/**
	 * Starts like epdDriverSE0400NW08TNGA0 but differs in three places. The second nested type-1
	 * block of its type-0 part holds 16 addData calls instead of 13. Refresh 1 and 2 each follow
	 * one addData instead of three. Its type-2 part has one addData before the delay of 100
	 * instead of three.
	 */
	protected static EpdDriverScript epdDriverSE0400NW08TNGA0_fast = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(30).addDelay(30)
			.newBlockType1().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.build().newBlockType1()
			.addData(new byte[] {}).addRefresh(1).build().newBlockType1().addData(new byte[] {}).addRefresh(2)
			.build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addDelay(100).newBlockType1()
			.addData(new byte[] {}).addDelay(100).build().build();

	/**
	 * Opens with newBlockType3 instead of newBlockType0. It is the only chain that calls
	 * loadValue, addValue and addCount, and the only one with no addRefresh step and no
	 * newBlockType2 section. loadValue(1) and loadValue(2) follow the eleven addData calls of the
	 * second nested block. addValue(1) comes three addData calls later and addValue(2) another
	 * three after that, so the indices given to loadValue and addValue match pairwise. The closing
	 * nested block adds one addData, a delay of 100, addCount(2) and addBytes(null).
	 */
	protected static EpdDriverScript epdDriverSE0400NW08TNGA0_EEP = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToBlackWhiteData")
			.setBitmapConverter((byte) 0x02, "bitmapToRedData")
			// Script BLOCK Type #3
			.newBlockType3().setTimeout(30).addDelay(30)
			.newBlockType1().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.loadValue(1).loadValue(2).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addValue(1).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addValue(2).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addDelay(100)
			.newBlockType1().addData(new byte[] {}).addDelay(100).addCount(2).addBytes(null).build().build();

	/**
	 * (byte) 1 here and (byte) 0x01 elsewhere are the same value, so keys 1 to 3 line up with the
	 * hex-written keys of other chains. The first type-0 section calls setTimeout twice, 2000 then
	 * 100, with a delay of 100 between. It places addLoop(1) and a delay of 1000 ahead of 16
	 * addData calls. After refresh 1 come three more sections, each ending with its own build(): a
	 * type-0 section, a type-2 section with two addLoop(1) calls, and a last type-0 section.
	 */
	protected static EpdDriverScript epdDriverEL040 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 1, "bitmapToUnifiedData")
			.setBitmapConverter((byte) 2, "bitmapTransformMirrorX")
			.setBitmapConverter((byte) 3, "bitmapTransformMirrorY")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(2000).addDelay(100).setTimeout(100)
			.addLoop(1).addDelay(1000).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #0
			.newBlockType0().addDelay(100).addData(new byte[] {}).addLoop(1).addDelay(200).addData(new byte[] {}).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addLoop(1).addData(new byte[] {}).addLoop(1).build()
			// Script BLOCK Type #0
			.newBlockType0().addDelay(100).addData(new byte[] {}).build().build();

	/**
	 * Matches epdDriverEL040 step for step except in two places. It adds a fourth key, 4, mapped
	 * to bitmapTransformInterlaceHGD. Its first type-0 section has 13 addData calls after the
	 * delay of 1000 instead of 16.
	 */
	protected static EpdDriverScript epdDriverPEN034 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 1, "bitmapToUnifiedData")
			.setBitmapConverter((byte) 2, "bitmapTransformMirrorX")
			.setBitmapConverter((byte) 3, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 4, "bitmapTransformInterlaceHGD")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(2000).addDelay(100).setTimeout(100)
			.addLoop(1).addDelay(1000).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #0
			.newBlockType0().addDelay(100).addData(new byte[] {}).addLoop(1).addDelay(200).addData(new byte[] {}).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addLoop(1).addData(new byte[] {}).addLoop(1).build()
			// Script BLOCK Type #0
			.newBlockType0().addDelay(100).addData(new byte[] {}).build().build();

	/**
	 * Registers keys in the order 2, 3, 1. The type-0 section starts with a delay of 1000 before
	 * setTimeout(200), then a delay of 100, addLoop(1) and a delay of 1000 ahead of ten addData
	 * calls. Refresh 1 follows two addData calls. Its type-2 part is the only place any chain
	 * calls addLoop(0), which comes after two addLoop(1) steps and before a delay of 1000 and the
	 * last addData.
	 */
	protected static EpdDriverScript epdDriverAC040TC1 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 2, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 3, "bitmapTransformMirrorX")
			.setBitmapConverter((byte) 1, "bitmapToUnifiedData")
			// Script BLOCK Type #0
			.newBlockType0().addDelay(1000).setTimeout(200).addDelay(100).addLoop(1).addDelay(1000).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addLoop(1).addData(new byte[] {}).addLoop(1).addData(new byte[] {})
			.addLoop(0).addDelay(1000)
			.addData(new byte[] {})
			.build().build();

	/**
	 * Uses the key order 2, 3, 1 of epdDriverAC040TC1 but no loops. The type-0 section alternates
	 * a delay of 100 and setTimeout(100) twice. It then nests a block with a delay of 100 and five
	 * addData calls, followed by another nested block with five more. The type-2 part chains three
	 * nested blocks of one addData each.
	 */
	protected static EpdDriverScript epdDriverDEPG0397RYS677F3H = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 2, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 3, "bitmapTransformMirrorX")
			.setBitmapConverter((byte) 1, "bitmapToUnifiedData")
			// Script BLOCK Type #0
			.newBlockType0().addDelay(100).setTimeout(100).addDelay(100).setTimeout(100)
			.newBlockType1().addDelay(100).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).newBlockType1().addData(new byte[] {})
			.newBlockType1().addData(new byte[] {}).build().build();

	/**
	 * Differs from epdDriverE040A01_A0 in three ways. Key 0x02 names bitmapTransformMirrorX rather
	 * than bitmapTransformMirrorY. Its first nested block ends with addRawData after 14 addData
	 * calls. Its type-2 part has no delay steps. It is the only chain that calls addRawData.
	 */
	protected static EpdDriverScript epdDriverE040A01_A0_test = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToUnifiedData")
			.setBitmapConverter((byte) 0x02, "bitmapTransformMirrorX")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(100).addDelay(100)
			.newBlockType1().addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addRawData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).newBlockType1()
			.addData(new byte[] {}).newBlockType1().addData(new byte[] {}).build().build();

	/**
	 * Registers only key 0x01. The type-0 section sets a delay of 100 before its timeout of 100,
	 * then a nested block with a delay of 100 and 16 addData calls. Refresh 1 follows one addData.
	 * epdDriverHE0154A66 repeats this chain with 19 addData calls in that nested block.
	 */
	protected static EpdDriverScript epdDriverE0154A66 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToUnifiedData")
			// Script BLOCK Type #0
			.newBlockType0().addDelay(100).setTimeout(100)
			.newBlockType1().addDelay(100).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).newBlockType1()
			.addData(new byte[] {}).newBlockType1().addData(new byte[] {}).build().build();

	/**
	 * Registers 0x02 before 0x01. Delays of 10 appear before the timeout, at the start of the
	 * first nested block and after its six addData calls. Two separate nested blocks both end with
	 * addRefresh(1), one after three addData calls and one after a single addData. The type-2 part
	 * ends with an empty nested block.
	 */
	protected static EpdDriverScript epdDriverE0154A206 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x02, "bitmapTransformMirrorY")
			.setBitmapConverter((byte) 0x01, "bitmapToUnifiedData")
			// Script BLOCK Type #0
			.newBlockType0().addDelay(10).setTimeout(100)
			.newBlockType1().addDelay(10).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addDelay(10).build().newBlockType1().addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addRefresh(1).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).newBlockType1()
			.addData(new byte[] {}).newBlockType1().build().build();

	/**
	 * Differs from epdDriverE0154A66 only in the number of addData calls in the first nested
	 * type-1 block. It has 19 against 16, written as four lines of four and one of three.
	 */
	protected static EpdDriverScript epdDriverHE0154A66 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x01, "bitmapToUnifiedData")
			// Script BLOCK Type #0
			.newBlockType0().addDelay(100).setTimeout(100)
			.newBlockType1().addDelay(100).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).newBlockType1().addData(new byte[] {}).newBlockType1()
			.addData(new byte[] {}).newBlockType1().addData(new byte[] {}).build().build();

	/**
	 * Shares its converters, the refresh 1 block and the three sections after it with
	 * epdDriverEL040. That chain puts addLoop(1), a delay of 1000 and 16 addData calls directly in
	 * the first type-0 section. This one opens a nested type-1 block instead, with a delay of 100
	 * and 13 addData calls.
	 */
	protected static EpdDriverScript epdDriverEL036 = new EpdDriverScript.ScriptBuilder().setBitmapConverter((byte) 1, "bitmapToUnifiedData")
			.setBitmapConverter((byte) 2, "bitmapTransformMirrorX").setBitmapConverter((byte) 3, "bitmapTransformMirrorY")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(2000).addDelay(100).setTimeout(100)
			.newBlockType1().addDelay(100).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {})
			.addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).addData(new byte[] {}).build()
			.newBlockType1().addData(new byte[] {}).addRefresh(1).build()
			// Script BLOCK Type #0
			.newBlockType0().addDelay(100).addData(new byte[] {}).addLoop(1).addDelay(200).addData(new byte[] {}).build()
			// Script BLOCK Type #2
			.newBlockType2().addData(new byte[] {}).addLoop(1).addData(new byte[] {}).addLoop(1).build()
			// Script BLOCK Type #0
			.newBlockType0().addDelay(100).addData(new byte[] {}).build().build();

	/**
	 * Registers only keys 0x02 and 0x03, making it the only chain without a 0x01 converter. Every
	 * 16-element array given to addMaskedCount and addIndexedMask is the same, true only at index
	 * 5. No 8-element array given to addMask is true past its second position. setTimeout(30) is
	 * called three times. A run of seven addParams calls with second argument 0 (1, 50, 50, 50,
	 * 50, 7, 1) is followed, after an addMask, two addData calls and another addMask, by two with
	 * second argument 1 (1 and 5). Refresh 2 and refresh 3 each follow an addMask, two addData
	 * calls and a delay of 10.
	 */
	protected static EpdDriverScript epdDriverT0169A01 = new EpdDriverScript.ScriptBuilder()
			.setBitmapConverter((byte) 0x02, "bitmapToUnifiedInterlace2VPart0Data")
			.setBitmapConverter((byte) 0x03, "bitmapToUnifiedInterlace2VPart1Data")
			// Script BLOCK Type #0
			.newBlockType0().setTimeout(30)
			.newBlockType1().addMaskedCount(1, new boolean[] { false, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false })
			.addIndexedMask(1, new boolean[] { false, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false })
			.setTimeout(30).addIndexedMask(0, new boolean[] { false, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false })
			.addMask(new boolean[] { true, true, false, false, false, false, false, false }).addData(new byte[] {})
			.addMask(new boolean[] { true, false, false, false, false, false, false, false }).addData(new byte[] {})
			.addDelay(100).newBlockType1().addParams(2, 0)
			.addIndexedMask(1, new boolean[] { false, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false })
			.addMask(new boolean[] { true, true, false, false, false, false, false, false }).addData(new byte[] {})
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addParamGroup(0, 0, 1).newBlockType1().addData(new byte[] {})
			.newBlockType1().addDelay(10).addData(new byte[] {})
			.newBlockType1().addDelay(10)
			.addIndexedMask(0, new boolean[] { false, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false })
			.addData(new byte[] {})
			.addMask(new boolean[] { true, false, false, false, false, false, false, false })
			.addParams(1, 0).addParams(50, 0)
			.addParams(50, 0)
			.addParams(50, 0)
			.addParams(50, 0)
			.addParams(7, 0)
			.addParams(1, 0)
			.addMask(new boolean[] { true, true, false, false, false, false, false, false })
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addMask(new boolean[] { true, false, false, false, false, false, false, false })
			.addParams(1, 1)
			.addParams(5, 1)
			.addMask(new boolean[] { true, true, false, false, false, false, false, false })
			.addData(new byte[] {})
			.addIndexedMask(1, new boolean[] { false, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false })
			.setTimeout(30)
			.addIndexedMask(0, new boolean[] { false, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false })
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addParamGroup(1, 0, 5)
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addParamGroup(0, 0, 1)
			.addData(new byte[] {})
			.addData(new byte[] {})
			.build()
			.newBlockType1().addMask(new boolean[] { true, false, false, false, false, false, false, false })
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addDelay(10).addRefresh(2)
			.addMask(new boolean[] { false, true, false, false, false, false, false, false })
			.addData(new byte[] {})
			.addData(new byte[] {})
			.addDelay(10)
			.addRefresh(3)
			.build()
			// Script BLOCK Type #2
			.newBlockType2().addMask(new boolean[] { true, true, false, false, false, false, false, false })
			.addData(new byte[] {})
			.newBlockType1().addDelay(10)
			.addData(new byte[] {})
			.addDelay(10)
			.newBlockType1().addData(new byte[] {})
					.newBlockType1().addDelay(100).addData(new byte[] {})
					.build().build();
}
