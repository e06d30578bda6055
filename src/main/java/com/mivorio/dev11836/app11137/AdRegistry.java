package com.mivorio.dev11836.app11137;

/**
 * Holds the ad instance of each network. None is ever set, so the lifecycle hooks do nothing.
 */
public final class AdRegistry
{
    /**
     * Private and never assigned in this class, so each reference stays null.
     */
    private static AdVariantD variantDRef;
    private static AdVariantA variantARef;
    private static AdVariantC variantCRef;
    private static AdVariantE variantERef;
    private static AdVariantI variantIRef;
    private static AdVariantJ variantJRef;
    private static AdVariantB variantBRef;
    private static AdVariantH variantHRef;
    private static AdVariantK variantKRef;
    private static AdVariantR variantRRef;
    private static AdVariantL variantLRef;
    private static AdVariantF variantFRef;
    private static AdVariantM variantMRef;
    /**
     * Both flags are final false, so any branch on them is fixed.
     */
    private static final boolean flagA = false;
    private static final boolean flagB = false;
    /**
     * Every slot starts at -1 except slot6, which starts at 0. None is read or written by the
     * methods below.
     */
    private static int slot1 = -1;
    private static int slot2 = -1;
    private static int slot3 = -1;
    private static int slot4 = -1;
    private static int slot5 = -1;
    private static int slot6 = 0;
    private static int slot7 = -1;
    private static int slot8 = -1;
    private static int slot9 = -1;
    private static int slot10 = -1;
    private static int slot11 = -1;
    private static int slot12 = -1;
    private static int slot13 = -1;
    private static int slot14 = -1;
    private static int slot15 = -1;
    private static int slot16 = -1;
    private static int slot17 = -1;
    private static int slot18 = -1;
    private static int slot19 = -1;
    private static int slot20 = -1;
    private static int slot21 = -1;
    private static int slot22 = -1;
    private static int slot23 = -1;
    private static int slot24 = -1;
    private static int slot25 = -1;
    private static int slot26 = -1;
    private static boolean flagC = false;
    /**
     * Always 7. With flagA false this is max(0, 7), and even with flagA true it would be max(1,
     * 7).
     */
    private static final int minimumLevel = Math.max(flagA ? 1 : 0, 7);

    /**
     * Does nothing, so repeated calls or calls in any order have no effect.
     */
    static void releaseAll()
    {
    }

    /**
     * Has no side effects, like releaseAll.
     */
    static void pauseAll()
    {
    }

    /**
     * Has no side effects, like releaseAll.
     */
    static void resumeAll()
    {
    }

    /**
     * Has no side effects, like releaseAll.
     */
    static void destroyAll()
    {
    }

    /**
     * Has an empty body, so AdHelper's pause hook gets nothing from it.
     */
    static void reset()
    {
    }
}
