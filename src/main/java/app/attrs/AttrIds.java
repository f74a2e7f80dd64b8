/*
 * The class has no methods and holds only public static int arrays of ids, one per component name.
 * If an array is passed to obtainStyledAttributes, the position of each id in it is the index at
 * which the resulting TypedArray returns that attribute. For example, index 1 of materialShape
 * reads 2130903820. Inserting or reordering entries therefore shifts the index of every later
 * entry for any code that reads by fixed position.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] appBarLayoutLayout = {2130903605, 2130903606};
    /**
     * This array has 18 entries, and its last two match materialShape, so a TypedArray built from
     * it holds those two attributes at indices 16 and 17 rather than 0 and 1.
     */
    public static final int[] bottomSheetBehaviorLayout = {16843039, 16843840, 2130903116, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903133, 2130903134, 2130903135, 2130903453, 2130903734, 2130903736, 2130903737, 2130903740, 2130903817, 2130903820};
    public static final int[] chip = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903196, 2130903197, 2130903200, 2130903201, 2130903203, 2130903204, 2130903205, 2130903207, 2130903208, 2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903218, 2130903219, 2130903220, 2130903222, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903383, 2130903464, 2130903476, 2130903480, 2130903794, 2130903817, 2130903820, 2130903827, 2130903946, 2130903955};
    public static final int[] chipGroup = {2130903195, 2130903214, 2130903215, 2130903216, 2130903814, 2130903833, 2130903834};
    public static final int[] clockFaceView = {2130903233, 2130903236};
    public static final int[] clockHandView = {2130903234, 2130903654, 2130903815};
    public static final int[] extendedFabBehaviorLayout = {2130903125, 2130903126};
    /**
     * The single entry is the same id as index 0 of extendedFabBehaviorLayout, so index 0 reads
     * the same attribute from either array.
     */
    public static final int[] fabBehaviorLayout = {2130903125};
    public static final int[] flowLayout = {2130903521, 2130903612};
    public static final int[] foregroundLinearLayout = {16843017, 16843264, 2130903450};
    /**
     * With one entry, a TypedArray built from this array has only index 0.
     */
    public static final int[] materialAutoCompleteTextView = {16843296};
    public static final int[] materialButton = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903116, 2130903117, 2130903306, 2130903369, 2130903475, 2130903477, 2130903478, 2130903479, 2130903481, 2130903482, 2130903794, 2130903817, 2130903820, 2130903867, 2130903868};
    public static final int[] materialButtonToggleGroup = {2130903194, 2130903814, 2130903834};
    public static final int[] materialCalendar = {16843277, 2130903331, 2130903332, 2130903333, 2130903334, 2130903721, 2130903780, 2130904051, 2130904052, 2130904053};
    public static final int[] materialCalendarItem = {16843191, 16843192, 16843193, 16843194, 2130903505, 2130903514, 2130903515, 2130903522, 2130903523, 2130903527};
    /**
     * materialCheckBox and materialRadioButton have identical contents but are separate array
     * objects, so writing an element of one does not change the other.
     */
    public static final int[] materialCheckBox = {2130903169, 2130904024};
    public static final int[] materialRadioButton = {2130903169, 2130904024};
    /**
     * This pair also appears inside bottomSheetBehaviorLayout, chip, materialButton and
     * textInputLayout at other positions, so the index for an id depends on which array was used.
     */
    public static final int[] materialShape = {2130903817, 2130903820};
    public static final int[] materialTextAppearance = {16843958, 16844159, 2130903611};
    public static final int[] materialTextView = {16842804, 16844159, 2130903611};
    public static final int[] materialToolbar = {2130903715, 2130903872, 2130903981};
    /**
     * This id is also index 1 of clockHandView.
     */
    public static final int[] radialViewGroup = {2130903654};
    public static final int[] scrollingViewBehaviorLayout = {2130903132};
    public static final int[] shapeAppearance = {2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311};
    public static final int[] snackbarLayout = {16843039, 2130903076, 2130903092, 2130903113, 2130903116, 2130903117, 2130903369, 2130903660};
    public static final int[] textAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903438, 2130903447, 2130903916, 2130903950};
    public static final int[] textInputEditText = {2130903948};
    public static final int[] textInputLayout = {16842766, 16842906, 16843039, 16843071, 16843088, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903374, 2130903375, 2130903376, 2130903377, 2130903378, 2130903379, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903393, 2130903459, 2130903460, 2130903461, 2130903462, 2130903467, 2130903468, 2130903469, 2130903470, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903757, 2130903758, 2130903759, 2130903766, 2130903767, 2130903768, 2130903817, 2130903820, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903876, 2130903877, 2130903878};
    public static final int[] themeEnforcement = {16842804, 2130903380, 2130903381};
}
